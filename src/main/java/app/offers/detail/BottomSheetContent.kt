package app.offers.detail

class BottomSheetContent(val sheetType: Int) : pb.o_2<C.t_2, () -> Unit, Y.i_2, Int, Unit> {

    override fun invoke(sheetScope: C.t_2, onClose: () -> Unit, composer: Y.i_2, changed: Int) {
        var dirty = E1.a_2.g(changed, sheetScope, "\$this\$HWBottomSheet", onClose, "onClose")
        // When bits 0x30 are unset, 32 is added if composer.k(onClose) holds and 16 otherwise.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.k(onClose)) 32 else 16)
        }
        // 0x91 masked to 144 means bits 0x10 and 0x80 are set and bit 0x01 is clear.
        if ((dirty and 0x91) == 144 && composer.r()) {
            composer.v()
        } else {
            // Only the onClose bits (0x70) are passed on.
            val onCloseMask = dirty and 0x70
            v9.e_2.a(sheetType, onCloseMask, composer, onClose)
        }
    }
}
