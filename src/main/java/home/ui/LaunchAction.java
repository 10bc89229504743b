/*
 * Runs one of two launches when invoked. For flags 0 it builds a `ModelStateHolder`; for any other
 * value it builds a `LaunchBlocks.HostContextBlock`. Each is built from the stored host state and
 * context and handed, together with the stored scope, to `A.g_2.y`. Both paths return Unit and
 * differ only in the block they build.
 */
package home.ui;

import launch.LaunchBlocks;

public final class LaunchAction implements kotlin.jvm.functions.Function0 {
  public final int flags;
  public final Oc.f_2 scope;
  public final android.content.Context context;
  public final W7.l_2 hostState;

  public LaunchAction(int flags, Oc.f_2 scope, W7.l_2 hostState,
      android.content.Context context) {
    this.flags = flags;
    this.scope = scope;
    this.context = context;
    this.hostState = hostState;
  }

  @Override
  public final java.lang.Object invoke() {
    // flags selects which coroutine block is launched
    switch (flags) {
      case 0:
        {
          Oc.f_2 scope = this.scope;
          android.content.Context ctx = this.context;
          W7.l_2 host = this.hostState;
          // A new holder is created on every invocation, so repeated calls never share one
          // instance.
          home.ui.ModelStateHolder contentFactory = new home.ui.ModelStateHolder(host, ctx, null);
          A.g_2.y(scope, null, null, contentFactory, 3);
          return kotlin.Unit.INSTANCE;
        }
      default:
        {
          android.content.Context ctx = this.context;
          W7.l_2 host = this.hostState;
          LaunchBlocks.HostContextBlock block = new LaunchBlocks.HostContextBlock(host, ctx, null);
          // The two null arguments and the trailing 3 match the case-0 call exactly.
          A.g_2.y(this.scope, null, null, block, 3);
          return kotlin.Unit.INSTANCE;
        }
    }
  }
}
