package geometry;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Triangles with one unit normal per vertex. The projection flips y, so a face that looks at the
 * eye is wound clockwise as seen from its outside: the builders list corners anticlockwise and
 * addFace turns them round.
 */
public final class Mesh {
    /** Hands are flat plates of this depth. */
    public static final float HAND_DEPTH = 0.01f;
    /** Every hand has a tail from here to its centre. */
    public static final float TAIL_Y = -0.15f;

    public final ArrayList<Float> vertices;
    public final ArrayList<Float> normals;
    public FloatBuffer vertexBuffer;
    public FloatBuffer normalBuffer;

    public Mesh(int capacity) {
        vertices = new ArrayList<>(capacity);
        normals = new ArrayList<>(capacity);
    }

    /** One 6° sector, centred on +y, of the surface a rim profile segment sweeps around Z. */
    public final void addSegment(float r0, float h0, float r1, float h1) {
        float c0 = (float) Math.cos(Math.toRadians(87)), s0 = (float) Math.sin(Math.toRadians(87));
        float c1 = (float) Math.cos(Math.toRadians(93)), s1 = (float) Math.sin(Math.toRadians(93));
        addFace(r0 * c0, r0 * s0, h0, r0 * c1, r0 * s1, h0, r1 * c1, r1 * s1, h1, r1 * c0, r1 * s0, h1);
    }

    /** A polygon of the given radius centred distance out towards 12 o'clock (-y), height deep. */
    public final void addRing(float distance, float size, int sides, float height) {
        float[] outline = new float[sides * 2];
        for (int k = 0; k < sides; k++) {
            double angle = Math.PI / sides + 2 * Math.PI * k / sides;
            outline[2 * k] = size * (float) Math.cos(angle);
            outline[2 * k + 1] = size * (float) Math.sin(angle) - distance;
        }
        for (int k = 0; k < sides; k++) {
            int next = (k + 1) % sides;
            addFace(0, -distance, height, outline[2 * k], outline[2 * k + 1], height,
                    outline[2 * next], outline[2 * next + 1], height);
        }
        addWalls(0, height, outline);
    }

    /** The box from (x, y, z) to (x + width, y + length, z + depth). */
    public final void addBox(float x, float y, float z, float width, float length, float depth) {
        float top = z + depth;
        addFace(x, y, top, x + width, y, top, x + width, y + length, top, x, y + length, top);
        addWalls(z, depth, new float[]{x, y, x + width, y, x + width, y + length, x, y + length});
    }

    /** A kite: pointed tail, widest at the centre, pointed tip at length. */
    public final void addTaperedBody(float z, float width, float length) {
        addStrip(z, TAIL_Y, 0, 0, width / 2, length, 0);
    }

    /** Tail and base w1 wide, narrowing to w2 at l1, a head w3 wide halfway on, a point at l2. */
    public final void addHandBody(float z, float w1, float w2, float w3, float l1, float l2) {
        addStrip(z, TAIL_Y, w1 / 2, 0, w1 / 2, l1, w2 / 2, (l1 + l2) / 2, w3 / 2, l2, 0);
    }

    /** A plate HAND_DEPTH deep, symmetric about x = 0, through stations of (y, half width). */
    private void addStrip(float z, float... stations) {
        int count = stations.length / 2;
        float top = z + HAND_DEPTH;
        float[] outline = new float[count * 4];
        for (int i = 0; i < count; i++) {
            float y = stations[2 * i], half = stations[2 * i + 1];
            // Up the right side, then back down the left.
            outline[2 * i] = half;
            outline[2 * i + 1] = y;
            outline[4 * count - 2 - 2 * i] = -half;
            outline[4 * count - 1 - 2 * i] = y;
            if (i > 0) {
                float y0 = stations[2 * i - 2], half0 = stations[2 * i - 1];
                addFace(-half0, y0, top, half0, y0, top, half, y, top, -half, y, top);
            }
        }
        addWalls(z, HAND_DEPTH, outline);
    }

    /** The sides, from z to z + depth, under an anticlockwise outline of (x, y) corners. */
    private void addWalls(float z, float depth, float[] outline) {
        for (int i = 0; i < outline.length; i += 2) {
            int next = (i + 2) % outline.length;
            float x0 = outline[i], y0 = outline[i + 1], x1 = outline[next], y1 = outline[next + 1];
            addFace(x0, y0, z, x1, y1, z, x1, y1, z + depth, x0, y0, z + depth);
        }
    }

    /** A triangle or a convex quad, its corners (x, y, z) anticlockwise as seen from outside. */
    private void addFace(float... p) {
        // The cross product of the diagonals (for a triangle, of two edges) points outwards.
        int last = p.length - 3;
        float ux = p[6] - p[0], uy = p[7] - p[1], uz = p[8] - p[2];
        float vx = p[last] - p[3], vy = p[last + 1] - p[4], vz = p[last + 2] - p[5];
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // A face of no area, such as a wall of no depth or at a pointed tip, is left out.
        if (length == 0) {
            return;
        }
        for (int i = 3; i < last; i += 3) {
            for (int corner : new int[]{0, i + 3, i}) {
                vertices.add(p[corner]);
                vertices.add(p[corner + 1]);
                vertices.add(p[corner + 2]);
                normals.add(nx / length);
                normals.add(ny / length);
                normals.add(nz / length);
            }
        }
    }
}
