/*
 * Keeps one shared g0.a_2 wrapper each for EmptyStateContent and ErrorStateContent.
 */
package app.resume.training

public object ComposableSingletons {
    @JvmField
    public val emptyStateLambda: g0.a_2 = g0.a_2(-2059781977, EmptyStateContent, false)

    @JvmField
    public val errorStateLambda: g0.a_2 = g0.a_2(-1166146578, ErrorStateContent, false)

}
