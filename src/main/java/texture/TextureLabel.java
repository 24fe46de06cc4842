/*
 * Texture record that carries a text string alongside its id and size.
 */
package texture;

public final class TextureLabel extends TextureInfo {
    public String text;
}
