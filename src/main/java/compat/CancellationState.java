package compat;

@Deprecated
public final class CancellationState {

    /**
     * Interface used to notify another party of a cancellation.
     */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * A plain public field with no synchronization. Callers set and read it directly.
     */
    public boolean cancelled;
}
