package app.colorpicker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds the clock geometry (rim profile, dial, markers, glyph cells, hands and knob) from the
 * settings and packs every mesh into direct, native-order FloatBuffers.
 */
public final class ClockMeshBuilder {

    public geometry.Mesh tickMesh, dialMesh, hourMarkerMesh, minuteMarkerMesh, hourHandBodyMesh, minuteHandBodyMesh, secondHandBodyMesh, numberCellMesh, cylinderMesh, labelCellMesh, digitCellMesh;
    /** Every mesh that buildMeshes clears, refills and packs into buffers. */
    public geometry.Mesh[] meshes;

    /**
     * Clears, refills and packs only the meshes listed in meshes. A field that is filled below but
     * missing from the array is never cleared, so it grows on each call, and it never gets
     * buffers.
     */
    public final void buildMeshes(ClockSettings settings) {
        // Clearing first lets buildMeshes run again without appending a second copy of the
        // geometry.
        for (geometry.Mesh mesh : meshes) {
            mesh.vertices.clear();
            mesh.normals.clear();
        }

        // --- Rim profile ---
        float ringRadius  = 1.0f;                         // Outer radius of the rim
        float profileCenter = 0.95f;                      // Center of the rounded profile
        float profileWidth = 0.05f;                       // Radial half-size of the rounded profile
        float profileHeight = 0.02f;                      // Height of the rounded profile
        int   numSegments = 15;                           // Segments of the rounded profile

        if (settings.ringType == 1) {

            // angleStep = PI / 15 = 12 degrees. Over the 15 segments x runs from 1.0 down to 0.90,
            // and y rises to 0.02 at 90 degrees and falls back to 0.
            float angleStep = (float) Math.PI / numSegments;

            // Rounded profile: half ellipse around profileCenter.
            for (int i = 0; i < numSegments; i++) {
                float xi0 = profileCenter + profileWidth * (float) Math.cos(i * angleStep    );
                float xi1 = profileCenter + profileWidth * (float) Math.cos((i + 1) * angleStep);
                float yi0 =                 profileHeight * (float) Math.sin(i * angleStep    );
                float yi1 =                 profileHeight * (float) Math.sin((i + 1) * angleStep);
                tickMesh.addSegment(xi0, yi0, xi1, yi1);
            }
        } else if (settings.ringType == 2) {

            // Pointed profile.
            tickMesh.addSegment(ringRadius, 0, ringRadius * 0.91f, profileHeight * 1.75f);
            // Starts at radius 1.0, peaks at height 0.035 at radius 0.91, and ends at 0.90. This
            // spans the same 0.90..1.0 band as the rounded profile.
            tickMesh.addSegment(ringRadius * 0.91f, profileHeight * 1.75f, ringRadius * 0.90f, 0                );
        } else if (settings.ringType == 3) {

            // Flat profile with chamfered edges.
            profileWidth = 0.10f;
            // profileHeight = 0.007. The profile is a 0.02 chamfer, a 0.06 flat and a 0.02 chamfer,
            // again spanning radius 1.0 down to 0.90.
            profileHeight = profileWidth * 0.07f;
            tickMesh.addSegment(ringRadius, 0                , ringRadius -  0.02f * ringRadius, profileHeight     );
            tickMesh.addSegment(ringRadius -  0.02f * ringRadius, profileHeight     , ringRadius -  0.08f * ringRadius, profileHeight     );
            tickMesh.addSegment(ringRadius -  0.08f * ringRadius, profileHeight     , ringRadius - 0.10f * ringRadius, 0                );
        }

        float angularWidth = 3.0f;                        // Half-angle of the top quad (degrees)
        float quadDepth = -0.15f;                         // Z of the top quad's back edge

        if (settings.ringType > 0) {

            // Quad at 12 o'clock in the plane y = 1, facing +Y, from z = quadDepth to z = 0.
            float yb0 = (float) Math.tan(Math.toRadians(angularWidth));
            float yb1p = 1.0f;
            tickMesh.vertices.add(-yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(quadDepth);
            tickMesh.vertices.add(yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(quadDepth);
            tickMesh.vertices.add(yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(0.0f);
            tickMesh.vertices.add(yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(0.0f);
            tickMesh.vertices.add(-yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(0.0f);
            tickMesh.vertices.add(-yb0);
            tickMesh.vertices.add(yb1p);
            tickMesh.vertices.add(quadDepth);

            // One normal per vertex. These six must stay paired with the six vertices above.
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(0.0f);
            tickMesh.normals.add(1.0f);
            tickMesh.normals.add(0.0f);

            dialMesh.addRing(0, profileCenter, 12, 0);
        }

        // markersType values other than 0, 1 and 2 fall to the 4-sided default.
        switch (settings.markersType) {
            case 0 : {
                float rectWidth = 0.05f;              // Outer marker width
                float hourLength = 0.05f;             // Outer marker length
                float minuteWidth = 0.03f;            // Inner marker width
                float minuteLength = 0.03f;           // Inner marker length
                // Each x offset is minus half the box width: 0.025 of 0.05 here, and 0.015 of 0.03
                // below.
                hourMarkerMesh.addBox(-0.025f, -0.875f, 0, rectWidth, hourLength, 0.008333333f);
                minuteMarkerMesh.addBox(-0.015f, -0.865f, 0, minuteWidth, minuteLength, 0.005f);
                break;
            }
            case 1: {
                float rodHalf = 0.0075f;              // Half-width of the thin rod
                float rodWidth = rodHalf * 2.0f;      // Full width of the rod

                float tickHalf = 0.015f;              // Half-width of the tick slab
                float tickWidth = tickHalf * 2.0f;    // Full width of the tick slab

                float rodOffset = 0.875f;             // Inner edge of the rod
                float rodLength = 0.05f;              // Length of the rod
                float tickOffset = 0.885f;            // Inner edge of the tick slab
                float tickLength = 0.07f;             // Length of the tick slab

                float rodThickness = 0.01f / 4.0f;      // Thin depth of the rod box
                float tickThickness = 0.01f / 2.0f;     // Thicker depth of the tick slab

                hourMarkerMesh.addBox(-tickHalf, -tickOffset, 0, tickWidth, tickLength, tickThickness);
                minuteMarkerMesh.addBox(-rodHalf, -rodOffset, 0, rodWidth, rodLength, rodThickness);
                break;
            }
            case 2: {

                float strokeWidth = 0.03f;
                int sides = 16;                  // ring resolution
                // markerHeight = 0.015. The minute ring halves the stroke to 0.015 but keeps this
                // same height.
                float markerHeight = strokeWidth / 2.0f;
                hourMarkerMesh.addRing(0.85f, strokeWidth, sides, markerHeight);
                minuteMarkerMesh.addRing(0.85f, strokeWidth/2, sides, markerHeight);
                break;
            }

            // Identical to case 2 except for 4 sides instead of 16.
            default: {
                float strokeWidth = 0.03f;
                int sides = 4;                   // ring resolution
                float markerHeight = strokeWidth / 2.0f;
                hourMarkerMesh.addRing(0.85f, strokeWidth, sides, markerHeight);
                minuteMarkerMesh.addRing(0.85f, strokeWidth/2, sides, markerHeight);
                break;
            }
        }

        // ── Glyph cells ───────────────────────────────────────────────────────
        float cellScale = settings.clearance ? 0.9f : 1.0f;
        // One lit cell of the numbers, the boards and the labels. Callers translate each copy to
        // its cell's corner, so the box starts at the origin. With clearance, cells shrink by 10%
        // in x and y (0.0275 becomes 0.02475) and leave a gap; their depths stay the same.
        numberCellMesh.addBox(0, 0, 0, cellScale * 0.0275f, cellScale * 0.0275f, 0.004583333f);
        labelCellMesh.addBox(0, 0, 0, GlyphTables.cellSize * cellScale, GlyphTables.cellSize * cellScale, 0.0025f);
        digitCellMesh.addBox(0, 0, 0, 0.025f * cellScale, 0.025f * cellScale, 0.004166667f);

        // The hands sit at z = 0.03, 0.06 and 0.09, each 0.01 deep, so the layers stay separate:
        // hour at the back, second at the front. The other cases pass the same three values as
        // their first argument. Tails run from y = -0.15 to 0.
        switch (settings.handsType) {
            case 0: {
                // Hour hand: shaft plus tail behind the center
                hourHandBodyMesh.addBox(-0.06f / 2f, 0, 0.03f, 0.06f, 0.55f, 0.01f);
                hourHandBodyMesh.addBox(-0.06f / 2f, -0.15f, 0.03f, 0.06f, 0.15f, 0.01f);
                // Minute hand: shaft plus tail
                minuteHandBodyMesh.addBox(-0.025f, 0, 0.06f, 0.05f, 0.8f, 0.01f);
                minuteHandBodyMesh.addBox(-0.025f, -0.15f, 0.06f, 0.05f, 0.15f, 0.01f);
                // Second hand: thinnest, frontmost
                secondHandBodyMesh.addBox(-0.03f / 2f, 0, 0.09f, 0.03f, 0.85f, 0.01f);  // shaft
                secondHandBodyMesh.addBox(-0.025f, -0.15f, 0.09f, 0.05f, 0.15f, 0.01f);  // counterweight
                break;
            }
            case 1:
            {
                hourHandBodyMesh.addTaperedBody(0.030f, 0.1f, 0.63f);
                minuteHandBodyMesh.addTaperedBody(0.06f, 0.10f, 0.80f);
                secondHandBodyMesh.addTaperedBody(0.09f, 0.07f, 0.85f);
                break;
            }

            case 2: {
                hourHandBodyMesh.addHandBody(0.030f, 0.0625f, 0.015f, 0.125f, 0.3f, 0.65f);
                minuteHandBodyMesh.addHandBody(0.06f, 0.0625f, 0.015f, 0.125f, 0.3f, 0.85f);
                secondHandBodyMesh.addHandBody(0.09f, 0.05f, 0.03f, 0.05f, 0.7f, 0.85f);
                break;
            }

            default: {
                hourHandBodyMesh.addHandBody(0.030f, 0.1f, 0.03f, 0.1f, 0.45f, 0.55f);
                minuteHandBodyMesh.addHandBody(0.06f, 0.08f, 0.03f, 0.08f, 0.72f, 0.81f);
                secondHandBodyMesh.addHandBody(0.09f, 0.05f, 0.03f, 0.05f, 0.8f, 0.85f);
                break;
            }
        }

        // Knob: cylinder around the Z axis from z = 0 to z = hz, topped by a cone with its apex at z = apexZ.
        float hz = 0.12f;
        float apexZ = 0.15f;
        float cylRad = 0.055f;
        int cylSeg = 18;
        // 2*PI / 18 = 20 degrees per segment.
        float segmentAngle = 6.2831855f / cylSeg;
        // The cone is 0.03 high (apexZ - hz) with radius 0.055. Its slant normal is (0.03 radial,
        // 0.055 z) / 0.0627, about (0.479, 0.878). The literals 0.003925 and 0.03 must be updated
        // whenever hz, apexZ or cylRad change.
        float magnitude = (float) Math.sqrt(0.003925f);   // length of (0.03, 0.055)
        float normalScale = 0.03f / magnitude;
        float normalZ     = cylRad / magnitude;
        for (int m = 0; m < cylSeg; m++) {
            float x0 = 0 + (float) (Math.cos(m * segmentAngle) * cylRad);
            float y0 = 0 + (float) (Math.sin(m * segmentAngle) * cylRad);
            float x1 = 0 + (float) (Math.cos((m + 1) * segmentAngle) * cylRad);
            float y1 = 0 + (float) (Math.sin((m + 1) * segmentAngle) * cylRad);

            // Conical top: apex on the axis, rim at z = hz
            cylinderMesh.vertices.add(0.0f);
            cylinderMesh.vertices.add(0.0f);
            cylinderMesh.vertices.add(apexZ);
            cylinderMesh.vertices.add(x1);
            cylinderMesh.vertices.add(y1);
            cylinderMesh.vertices.add(hz);
            cylinderMesh.vertices.add(x0);
            cylinderMesh.vertices.add(y0);
            cylinderMesh.vertices.add(hz);
            float cosM0 = (float) Math.cos(m * segmentAngle), sinM0 = (float) Math.sin(m * segmentAngle);
            float cosM1 = (float) Math.cos((m+1) * segmentAngle), sinM1 = (float) Math.sin((m+1) * segmentAngle);
            // The apex gets a straight-up normal because it has no single slant direction.
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(1.0f);
            cylinderMesh.normals.add(cosM1 * normalScale);
            cylinderMesh.normals.add(sinM1 * normalScale);
            cylinderMesh.normals.add(normalZ);
            cylinderMesh.normals.add(cosM0 * normalScale);
            cylinderMesh.normals.add(sinM0 * normalScale);
            cylinderMesh.normals.add(normalZ);

            // Side quad as 2 triangles with outward normals (z = 0 .. hz)
            cylinderMesh.vertices.add(x0);
            cylinderMesh.vertices.add(y0);
            cylinderMesh.vertices.add(0.0f);
            cylinderMesh.vertices.add(x0);
            cylinderMesh.vertices.add(y0);
            cylinderMesh.vertices.add(hz);
            cylinderMesh.vertices.add(x1);
            cylinderMesh.vertices.add(y1);
            cylinderMesh.vertices.add(0.0f);
            // Side normals are the unit radial directions at each edge angle, so shading varies
            // smoothly around the knob.
            cylinderMesh.normals.add(cosM0);
            cylinderMesh.normals.add(sinM0);
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(cosM0);
            cylinderMesh.normals.add(sinM0);
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(cosM1);
            cylinderMesh.normals.add(sinM1);
            cylinderMesh.normals.add(0.0f);

            cylinderMesh.vertices.add(x0);
            cylinderMesh.vertices.add(y0);
            cylinderMesh.vertices.add(hz);
            cylinderMesh.vertices.add(x1);
            cylinderMesh.vertices.add(y1);
            cylinderMesh.vertices.add(hz);
            cylinderMesh.vertices.add(x1);
            cylinderMesh.vertices.add(y1);
            cylinderMesh.vertices.add(0.0f);
            cylinderMesh.normals.add(cosM0);
            cylinderMesh.normals.add(sinM0);
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(cosM1);
            cylinderMesh.normals.add(sinM1);
            cylinderMesh.normals.add(0.0f);
            cylinderMesh.normals.add(cosM1);
            cylinderMesh.normals.add(sinM1);
            cylinderMesh.normals.add(0.0f);
        }

        // ── Convert all meshes to direct buffers ──────────────────────────────
        for (int i = 0; i < meshes.length; i++) {
            geometry.Mesh mesh = meshes[i];

            // 4 bytes per float.
            ByteBuffer vbb = ByteBuffer.allocateDirect(mesh.vertices.size() * 4);
            // asFloatBuffer inherits the byte order set here, so the order must be set before the
            // view is created.
            vbb.order(ByteOrder.nativeOrder());
            mesh.vertexBuffer = vbb.asFloatBuffer();
            for (int vPos = 0; vPos < mesh.vertices.size(); vPos++) {
                mesh.vertexBuffer.put(mesh.vertices.get(vPos));
            }
            // Rewinds after the puts so the buffer is read from the first float. An empty mesh
            // yields an empty buffer.
            mesh.vertexBuffer.position(0);

            ByteBuffer nbb = ByteBuffer.allocateDirect(mesh.normals.size() * 4);
            nbb.order(ByteOrder.nativeOrder());
            mesh.normalBuffer = nbb.asFloatBuffer();
            for (int nPos = 0; nPos < mesh.normals.size(); nPos++) {
                mesh.normalBuffer.put(mesh.normals.get(nPos));
            }
            mesh.normalBuffer.position(0);
        }
    }
}
