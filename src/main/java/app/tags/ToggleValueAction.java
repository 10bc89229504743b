/*
 * Combines two behaviours chosen by `kind`. Kind 0 reads a Boolean from the state object and
 * returns it, inverted when `invert` is set. Any other kind calls the stored `Function0` only when
 * `invert` is false, and always returns Unit.
 */
package app.tags;

public final class ToggleValueAction implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final boolean invert;
  public final java.lang.Object target;

  public ToggleValueAction(int kind, java.lang.Object target, boolean invert) {
    this.kind = kind;
    this.invert = invert;
    this.target = target;
  }

  @Override
  public final java.lang.Object invoke() {
    // kind 0 reads the state value, any other kind runs the listener
    switch (kind) {
      case 0:
        {
          Y.h1_2 state = (Y.j0_2) this.target;
          boolean value = ((java.lang.Boolean) state.getValue()).booleanValue();
          if (invert) {
            value = !value;
          }
          // For example, a state holding true with `invert` set returns false, and one holding
          // false without `invert` returns false.
          return java.lang.Boolean.valueOf(value);
        }
      default:
        // On this path `invert` acts as a skip switch: when it is true the listener is never
        // called, but Unit is still returned.
        boolean inv = invert;
        if (!inv) {
          kotlin.jvm.functions.Function0 listener = (kotlin.jvm.functions.Function0) this.target;
          listener.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
