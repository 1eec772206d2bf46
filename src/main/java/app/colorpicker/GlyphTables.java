/*
 * Holds the pixel patterns and the drawing routine for the clock's small text. The patterns are
 * 0/1 byte arrays, and drawLabel turns a string into one copy of a small mesh for each lit pixel.
 * drawLabel needs ClockResources' bitmap, canvas and paint to be set up first. It only sets the
 * vertex and normal pointers, so the caller must already have those array client states enabled.
 */
package app.colorpicker;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

import geometry.Mesh;

/** 5x7 glyphs, row-major with row 0 at the top, the board pattern, and the font-drawn labels. */
public final class GlyphTables {
    /**
     * Indexed by digit value 0 to 9; each entry has 35 values, 5 columns by 7 rows, so pixel (col,
     * row) sits at row * 5 + col.
     */
    public static final byte[][] digitGlyphs = {
            {0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 1, 1, 1, 0, 1, 0, 1, 1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0},
            {0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1, 0},
            {0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0},
            {0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0},
            {1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0},
            {0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0},
            {1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0},
            {0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 0},
            {0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0}};
    public static final byte[] percentGlyph =
            {1, 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0, 1, 1};
    public static final byte[] glyphA =
            {0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1};
    public static final byte[] glyphP =
            {1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0};
    public static final byte[] glyphM =
            {1, 0, 0, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1};
    public static final byte[] colonGlyph =
            {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0};
    /**
     * A hollow 5x7 rectangle.
     */
    public static final byte[] fallbackGlyph =
            {1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1};

    /** The word "QUARTZ" in 3x5 letters, one blank column between them. */
    public static final int boardPatternWidth = 23;
    /**
     * Five rows of boardPatternWidth values, 115 in all; pixel (col, row) sits at row * 23 + col.
     */
    public static final byte[] boardPattern = {
            1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, 1, 1, 1,
            1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1,
            1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0,
            1, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0,
            0, 0, 1, 0, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 1, 1};

    /** Size of one label cell, as for the battery charge. */
    public static final float cellSize = 0.015F;

    /**
     * Draws the label centred on x = -0.48 and on y, each letter drawn with the label font into
     * the 5x11 bitmap and each lit pixel drawn as one copy of the mesh.
     */
    public static void drawLabel(GL10 gl, Mesh mesh, float y, String label) {
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, mesh.normalBuffer);
        int width = ClockResources.bitmap.getWidth();
        int height = ClockResources.bitmap.getHeight();
        // Letters are one blank cell apart, as the battery charge's are.
        float x = -0.48F - (label.length() * (width + 1) - 1) * cellSize / 2.0F;
        // Row 0 is the top, and rows step up in y, which the flipped projection shows going
        // downward.
        float top = y - height * cellSize / 2.0F;
        for (int index = 0; index < label.length(); index++) {
            // One bitmap is reused for every letter, so it is cleared first, or the earlier
            // letters would show through.
            ClockResources.bitmap.eraseColor(Color.TRANSPARENT);
            // Draws only the character at index, at the bitmap's left edge, with its baseline two
            // rows above the bottom.
            ClockResources.canvas.drawText(label, index, index + 1, 0.0F, height - 2.0F, ClockResources.paint);
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Alpha above 127 counts as lit, so anti-aliased edge pixels at half coverage
                    // or less are dropped.
                    if (Color.alpha(ClockResources.bitmap.getPixel(col, row)) > 127) {
                        gl.glPushMatrix();
                        gl.glTranslatef(x + col * cellSize, top + row * cellSize, 0.0F);
                        // With the buffer at position 0, remaining() / 3 is the vertex count, at
                        // three floats per vertex.
                        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.vertexBuffer.remaining() / 3);
                        gl.glPopMatrix();
                    }
                }
            }
            // Steps one letter width plus the one-cell gap.
            x += (width + 1) * cellSize;
        }
    }
}
