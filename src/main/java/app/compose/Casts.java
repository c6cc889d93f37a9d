package app.compose;

/**
 * Hands a {@code @Composable} lambda on as the plain function type the Compose compiler makes of it, e.g.
 * {@code Function2<Composer, Integer, Unit>}: Kotlin's {@code as} refuses that cast.
 */
public final class Casts {
    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object o) { return (T) o; }
}
