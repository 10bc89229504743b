/*
 * Holds the arguments for FileSheetKt.showFileSheet and renders that sheet with the Composer
 * supplied on each call. The snackbar host, key string, file and completion callback are forwarded
 * unchanged.
 */
package app.responses.detail;

import java.io.File;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import snackbar.SnackbarHostState;

import runtime.Composer;

public final class FileUploadComposable implements Function2 {
    public final SnackbarHostState $sharedLoading;
    public final String $fileKey;
    public final File $detailFile;
    public final Function0 $onDoneFile;
    public final int $$changed;

    /**
     * The parameter names do not describe what they carry. The first is the snackbar host, the
     * second the key string, the third the File and the fourth the completion callback.
     */
    public FileUploadComposable(SnackbarHostState fileName, String file, File sharedLoading, Function0 state, int i) {
        this.$sharedLoading = fileName;
        this.$fileKey = file;
        this.$detailFile = sharedLoading;
        this.$onDoneFile = state;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
        FileSheetKt.showFileSheet(this.$sharedLoading, this.$fileKey, this.$detailFile, this.$onDoneFile, composer, changed);
        return Unit.INSTANCE;
    }
}
