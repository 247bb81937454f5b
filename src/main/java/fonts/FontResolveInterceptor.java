package fonts;

/**
 * Adjusts a font request before it is resolved; FontWeightInterceptor adds a weight offset.
 */
public interface FontResolveInterceptor {
}
