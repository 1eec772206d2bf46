/*
 * Renders an analog clock with OpenGL ES 1.x, reading a ClockSettings object on each frame: an
 * optional ring and dial, 60 markers, hour numbers, a board pattern, the date and digital time,
 * day, month and battery labels, and the hands last. All text goes through drawChar, which stamps
 * one small cell mesh for each lit cell of a glyph. onSurfaceCreated sets fixed culling, depth and
 * lighting state, onSurfaceChanged builds the projection from size and perspective, and
 * onDrawFrame redraws everything from scratch. The projection passes bottom and top as +extent and
 * -extent, so +y points down the screen, and glyph rows and the number layout grow downward.
 */
package app.colorpicker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import geometry.Mesh;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ClockRenderer implements GLSurfaceView.Renderer {
    /**
     * Starts as a fresh ClockSettings whose fields hold Java defaults; every frame reads it, so it
     * must be loaded or replaced before drawing shows the configured look.
     */
    public ClockSettings settings;
    /**
     * Meshes drawn by onDrawFrame; each draw first binds that mesh's vertex and normal buffers,
     * then calls glDrawArrays.
     */
    public final ClockMeshBuilder meshes;
    /**
     * Reused RGBA buffer for the diffuse material; setMaterialColor overwrites all four entries
     * before each glMaterialfv call.
     */
    public final float[] materialColor = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    /**
     * Used only for the sticky battery intent; if it is null the read throws, the exception is
     * caught, and the level shows 0.
     */
    public Context context;
    /**
     * Millisecond time of the last battery read; because it starts at 0, the first frame with the
     * battery shown reads at once.
     */
    public long lastBatteryCheck;
    /**
     * Cached charge percent, 0 to 100, shown between reads.
     */
    public int batteryLevel;

    /**
     * meshes holds all thirteen meshes, including two that have no field of their own. Its
     * order differs from the field order, and dialMesh comes last.
     */
    public ClockRenderer() {
        this.settings = new ClockSettings();
        ClockMeshBuilder builder = new ClockMeshBuilder();
        builder.tickMesh = new Mesh(10);
        builder.dialMesh = new Mesh(10);
        builder.hourMarkerMesh = new Mesh(10);
        builder.minuteMarkerMesh = new Mesh(10);
        builder.numberCellMesh = new Mesh(10);
        builder.labelCellMesh = new Mesh(10);
        builder.digitCellMesh = new Mesh(10);
        builder.hourHandBodyMesh = new Mesh(10);
        builder.minuteHandBodyMesh = new Mesh(10);
        builder.secondHandBodyMesh = new Mesh(10);
        Mesh firstSpareMesh = new Mesh(10);
        builder.cylinderMesh = new Mesh(10);
        Mesh secondSpareMesh = new Mesh(10);
        builder.meshes = new Mesh[]{builder.tickMesh, builder.hourMarkerMesh, builder.minuteMarkerMesh,
                builder.numberCellMesh, builder.labelCellMesh, builder.digitCellMesh, builder.hourHandBodyMesh,
                builder.minuteHandBodyMesh, builder.secondHandBodyMesh, firstSpareMesh, builder.cylinderMesh,
                secondSpareMesh, builder.dialMesh};
        this.meshes = builder;
    }

    // Draws a character as a 5x7 grid of cells, each lit cell being one copy of the mesh.
    public static void drawChar(GL10 gl, float cx, float cy, Mesh mesh, float charSize, char ch, boolean center) {
        // The mesh is bound here, replacing whatever arrays the caller had bound, so callers must
        // rebind before drawing another mesh.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, mesh.normalBuffer);
        byte[] glyph;
        // Digits index the digit table by their offset from '0'; only %, A, P, M and the colon
        // have glyphs of their own, and every other char gets the fallback glyph.
        if ('0' <= ch && ch <= '9') {
            glyph = GlyphTables.digitGlyphs[ch - '0'];
        } else if (ch == '%') {
            glyph = GlyphTables.percentGlyph;
        } else if (ch == 'A') {
            glyph = GlyphTables.glyphA;
        } else if (ch == 'P') {
            glyph = GlyphTables.glyphP;
        } else if (ch == 'M') {
            glyph = GlyphTables.glyphM;
        } else if (ch == ':') {
            glyph = GlyphTables.colonGlyph;
        } else {
            glyph = GlyphTables.fallbackGlyph;
        }

        // Glyphs are read row-major with 5 entries per row, so each needs 35 entries; an entry
        // above 0 lights its cell, and zero or negative bytes stay dark.
        for (int row = 0; row < 7; ++row) {
            for (int col = 0; col < 5; ++col) {
                if (glyph[row * 5 + col] > 0) {
                    // With center set, the glyph moves back by half its width and height so that
                    // (cx, cy) is its middle; for charSize 0.0275 that is 0.06875 in x and 0.09625
                    // in y.
                    float x = col * charSize + cx - (center ? 5.0F * charSize / 2.0F : 0.0F);
                    float y = row * charSize + cy - (center ? 7.0F * charSize / 2.0F : 0.0F);
                    gl.glPushMatrix();
                    gl.glTranslatef(x, y, 0.0F);
                    // The vertex count is the floats left in the buffer divided by 3 coordinates
                    // per vertex, so it relies on the buffer position being at its start.
                    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mesh.vertexBuffer.remaining() / 3);
                    gl.glPopMatrix();
                }
            }
        }

    }

    /**
     * Sets only the diffuse material, taking RGB from the packed color and always using alpha 0.7;
     * the alpha matters only while GL_BLEND is on. Example: 0x0080FF becomes (0, 0.502, 1.0, 0.7).
     */
    public void setMaterialColor(GL10 gl, int color) {
        this.materialColor[0] = Color.red(color) / 255.0F;
        this.materialColor[1] = Color.green(color) / 255.0F;
        this.materialColor[2] = Color.blue(color) / 255.0F;
        this.materialColor[3] = 0.7F;
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, this.materialColor, 0);
    }

    /**
     * Draws one whole frame in a fixed order, and the hands come last so that they lie over
     * everything else and are the only blended part.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Only the RGB of colorBack is used; alpha is fixed at 1.
        gl.glClearColor(Color.red(this.settings.colorBack) / 255.0F, Color.green(this.settings.colorBack) / 255.0F, Color.blue(this.settings.colorBack) / 255.0F, 1.0F);
        // Depth is cleared as well, because onSurfaceCreated enables depth testing.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // The eye sits at z 4 looking at the origin, shifted by the point-of-view settings in
        // hundredths: pointViewX 50 puts it at x 0.5.
        GLU.gluLookAt(gl, this.settings.pointViewX / 100.0F, this.settings.pointViewY / 100.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        // Matched by the pop at the end of the frame, which keeps the modelview stack balanced
        // from one frame to the next.
        gl.glPushMatrix();
        // Alignment offsets grow as size shrinks: size 100 gives scale 1, size 80 gives 1 + 20/100
        // = 1.2, so alignX 0.5 moves the clock by 0.6.
        int sizeDelta = 100 - this.settings.size;
        float alignScale = 1.0F + sizeDelta / 100.0F;
        gl.glTranslatef(this.settings.alignX * alignScale, this.settings.alignY * alignScale, 0.0F);
        // Both arrays stay enabled for the whole frame and are disabled at its end.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
        int index;
        Mesh markerMesh;
        // Ring and dial are drawn only when ringType is positive; the markers below are drawn in
        // every case.
        if (this.settings.ringType > 0) {
            this.setMaterialColor(gl, this.settings.colorRing);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.tickMesh.vertexBuffer);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.tickMesh.normalBuffer);

            // 60 ring sectors at 6° each. The dial below is drawn 12 times, at 30° steps.
            for(index = 0; index < 60; ++index) {
                gl.glPushMatrix();
                gl.glRotatef(index * 6, 0.0F, 0.0F, 1.0F);
                gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.tickMesh.vertexBuffer.remaining() / 3);
                gl.glPopMatrix();
            }

            this.setMaterialColor(gl, this.settings.colorDial);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.dialMesh.vertexBuffer);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.dialMesh.normalBuffer);

            for(index = 0; index < 12; ++index) {
                gl.glPushMatrix();
                gl.glRotatef(index * 30, 0.0F, 0.0F, 1.0F);
                gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.dialMesh.vertexBuffer.remaining() / 3);
                gl.glPopMatrix();
            }
        }

        this.setMaterialColor(gl, this.settings.colorMarkers);

        // Each fifth position (0, 5 ... 55) gets the hour marker, which makes 12 hour markers and
        // 48 minute markers; the buffers are rebound on each pass because the mesh can change
        // between passes.
        for(index = 0; index < 60; ++index) {
            if (index % 5 == 0) {
                markerMesh = this.meshes.hourMarkerMesh;
            } else {
                markerMesh = this.meshes.minuteMarkerMesh;
            }

            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, markerMesh.vertexBuffer);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, markerMesh.normalBuffer);
            gl.glPushMatrix();
            gl.glRotatef(index * 6, 0.0F, 0.0F, 1.0F);
            gl.glDrawArrays(GL10.GL_TRIANGLES, 0, markerMesh.vertexBuffer.remaining() / 3);
            gl.glPopMatrix();
        }

        // Numbers keep the marker color, since no material change comes before them.
        if (this.settings.showNumbers) {
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.numberCellMesh.vertexBuffer);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.numberCellMesh.normalBuffer);
            // Numbers sit on a circle of radius 0.695, spaced pi/6, which is 30 degrees.
            float radius = 0.695F;
            float step = (float) Math.PI / 6.0F;

            for(index = 0; index < 12; ++index) {
                // The angle starts at pi and steps back: index 0 gives x 0 and y -0.695, at the
                // top because +y points down; index 3 gives pi/2, so x is 0.695 and y is about 0.
                double angle = (float) Math.PI - index * step;
                float numberX = (float)(radius * Math.sin(angle));
                float numberY = (float)(radius * Math.cos(angle));
                // Index 0 is shown as 12, so 10, 11 and 12 are the two-digit cases.
                String number = String.valueOf(index == 0 ? 12 : index);
                if (number.length() == 1) {
                    // 3 and 9 are moved one cell (0.0275) further from the centre, right for 3 and
                    // left for 9.
                    if (index == 3) {
                        numberX += 0.0275F;
                    }

                    if (index == 9) {
                        numberX -= 0.0275F;
                    }

                    drawChar(gl, numberX, numberY, this.meshes.numberCellMesh, 0.0275F, number.charAt(0), true);
                } else {
                    if (index == 0) {
                        numberX -= 0.0275F;
                    }

                    drawChar(gl, numberX - 0.06875F, numberY, this.meshes.numberCellMesh, 0.0275F, number.charAt(0), true);
                    drawChar(gl, numberX + 0.06875F, numberY, this.meshes.numberCellMesh, 0.0275F, number.charAt(1), true);
                }
            }
        }

        // The board and all later text use colorBoards; the mesh is bound once here because the
        // loop draws nothing else.
        this.setMaterialColor(gl, this.settings.colorBoards);
        Mesh pixelMesh = this.meshes.labelCellMesh;
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, pixelMesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, pixelMesh.normalBuffer);
        // Five-row board pattern, centred horizontally below the middle of the dial.
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < GlyphTables.boardPatternWidth; col++) {
                int width = GlyphTables.boardPatternWidth;
                if (GlyphTables.boardPattern[row * width + col] > 0) {
                    gl.glPushMatrix();
                    // x is centred by subtracting half the pattern width in cells; rows start at y
                    // -0.3375 and step by one cell each.
                    gl.glTranslatef(col * GlyphTables.cellSize - width * GlyphTables.cellSize / 2.0F, row * GlyphTables.cellSize - 0.3375F, 0.0F);
                    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, pixelMesh.vertexBuffer.remaining() / 3);
                    gl.glPopMatrix();
                }
            }
        }

        // Read once per frame, so the date, the digital time, the labels and the hands all show
        // the same instant.
        Calendar now = Calendar.getInstance();
        String text;
        if (this.settings.showDate) {
            // The day is zero-padded, so day 7 becomes "07" and two glyphs are drawn at x 0.405
            // and 0.555, 0.15 apart.
            text = String.format(Locale.US, "%02d", now.get(Calendar.DAY_OF_MONTH));
            if (text.length() == 2) {
                drawChar(gl, 0.405F, 0.0F, this.meshes.digitCellMesh, 0.025F, text.charAt(0), true);
                drawChar(gl, 0.555F, 0.0F, this.meshes.digitCellMesh, 0.025F, text.charAt(1), true);
            }
        }

        if (this.settings.showDigitalClock) {
            // The pattern follows is24Hour: 14:05 gives "1405" with HHmm and "0205" with hhmm; the
            // digits go at x -0.25, -0.1, 0.1 and 0.25, which leaves x 0 for the colon.
            String time = new SimpleDateFormat(this.settings.is24Hour ? "HHmm" : "hhmm").format(now.getTime());
            if (time.length() == 4) {
                drawChar(gl, -0.25F, 0.3F, this.meshes.digitCellMesh, 0.025F, time.charAt(0), true);
                drawChar(gl, -0.1F, 0.3F, this.meshes.digitCellMesh, 0.025F, time.charAt(1), true);
                drawChar(gl, 0.1F, 0.3F, this.meshes.digitCellMesh, 0.025F, time.charAt(2), true);
                drawChar(gl, 0.25F, 0.3F, this.meshes.digitCellMesh, 0.025F, time.charAt(3), true);
                // The delimiter blinks on odd seconds when flashing is enabled.
                if (!this.settings.showFlashDelimiter || (now.get(Calendar.SECOND) & 1) != 1) {
                    drawChar(gl, 0.0F, 0.3F, this.meshes.digitCellMesh, 0.025F, ':', true);
                }

                if (!this.settings.is24Hour) {
                    // A or P comes from HOUR_OF_DAY, so 00:00 to 11:59 shows A; these letters use
                    // the smaller label cells and are drawn from their corner, not centred.
                    drawChar(gl, 0.3375F, 0.1625F, this.meshes.labelCellMesh, GlyphTables.cellSize, now.get(Calendar.HOUR_OF_DAY) < 12 ? 'A' : 'P', false);
                    drawChar(gl, 0.4275F, 0.1625F, this.meshes.labelCellMesh, GlyphTables.cellSize, 'M', false);
                }

                if (this.settings.showSeconds) {
                    // Seconds are zero-padded like the day and share the AM/PM columns, 0.12
                    // further along in y.
                    text = String.format(Locale.US, "%02d", now.get(Calendar.SECOND));
                    if (text.length() == 2) {
                        drawChar(gl, 0.3375F, 0.2825F, this.meshes.labelCellMesh, GlyphTables.cellSize, text.charAt(0), false);
                        drawChar(gl, 0.4275F, 0.2825F, this.meshes.labelCellMesh, GlyphTables.cellSize, text.charAt(1), false);
                    }
                }
            }
        }

        // The shown labels are counted first so the stack can start before 0: one label sits at 0,
        // two at -0.06 and 0.06, three at -0.12, 0 and 0.12.
        float labelY = 0.0F;
        int labelCount = 0;
        if (this.settings.showBatteryCharge) {
            ++labelCount;
        }

        if (this.settings.showDayOfWeek) {
            ++labelCount;
        }

        if (this.settings.showMonth) {
            ++labelCount;
        }

        // Stack the visible labels around the centre line.
        if (labelCount == 2) {
            labelY = -0.06F;
        } else if (labelCount == 3) {
            labelY = -0.12F;
        }

        String label;
        if (this.settings.showDayOfWeek) {
            // The day name uses the default locale, is upper-cased, has periods removed and is cut
            // to three characters, so "Mon" becomes "MON".
            label = (new SimpleDateFormat("EEE")).format(now.getTime()).toUpperCase().replace(".", "");
            if (label.length() > 3) {
                label = label.substring(0, 3);
            }

            GlyphTables.drawLabel(gl, this.meshes.labelCellMesh, labelY, label);
            // The slot advances only when this label is shown, so later labels close the gap.
            labelY += 0.12F;
        }

        if (this.settings.showMonth) {
            label = (new SimpleDateFormat("MMM")).format(now.getTime()).toUpperCase().replace(".", "");
            if (label.length() > 3) {
                label = label.substring(0, 3);
            }

            GlyphTables.drawLabel(gl, this.meshes.labelCellMesh, labelY, label);
            labelY += 0.12F;
        }

        if (this.settings.showBatteryCharge) {
            // The battery level is re-read at most every 15 seconds.
            if (Calendar.getInstance().getTimeInMillis() > this.lastBatteryCheck + 15000L) {
                this.lastBatteryCheck = Calendar.getInstance().getTimeInMillis();
                // level starts at 0 and the catch sets scale to 0, so a null context or a missing
                // sticky intent ends in a level of 0.
                int level = 0;
                int scale;
                try {
                    // A null receiver only returns the last sticky battery broadcast; nothing
                    // stays registered.
                    Intent batteryIntent = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    level = batteryIntent.getIntExtra("level", 0);
                    scale = batteryIntent.getIntExtra("scale", 0);
                } catch (Exception e) {
                    scale = 0;
                }

                if (level != 0 && scale != 0) {
                    // Integer percent capped at 100: level 45 on scale 50 gives 4500 / 50 = 90.
                    this.batteryLevel = Math.min(100, level * 100 / scale);
                } else {
                    this.batteryLevel = 0;
                }
            }

            // Example: "90%" is 3 glyphs, so 15 cells plus 2 one-cell gaps makes 17 cells, and
            // chargeX = -0.48 - 17 x cellSize / 2 centres the text on x -0.48.
            String charge = this.batteryLevel + "%";
            // Uses the next free slot after the day and month labels, offset by -0.0525 in y.
            float chargeY = labelY - 0.0525F;
            int cellCount = charge.length() * 5;
            float chargeX = -0.48F - (charge.length() + cellCount - 1) * GlyphTables.cellSize / 2.0F;

            for(index = 0; index < charge.length(); ++index) {
                drawChar(gl, chargeX, chargeY, this.meshes.labelCellMesh, GlyphTables.cellSize, charge.charAt(index), false);
                // Five cells and a gap per character.
                chargeX += 6 * GlyphTables.cellSize;
            }
        }

        // The hub cylinder is drawn in the hour and minute color before blending is set, so it
        // stays opaque and unrotated.
        this.setMaterialColor(gl, this.settings.colorHandsMinHour);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.cylinderMesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.cylinderMesh.normalBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.cylinderMesh.vertexBuffer.remaining() / 3);

        // Blending is on only for the hands, where the fixed 0.7 material alpha lets the dial show
        // through.
        if (this.settings.transparentHands) {
            gl.glEnable(GL10.GL_BLEND);
        } else {
            gl.glDisable(GL10.GL_BLEND);
        }

        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glPushMatrix();
        // Calendar.HOUR runs 0 to 11 and the minute fraction is added: 3:30 gives 3.5, so the
        // rotation is 180 + 30 x 3.5 = 285 degrees.
        float hours = now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60.0F;
        gl.glRotatef(180.0F + 30.0F * hours, 0.0F, 0.0F, 1.0F);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.hourHandBodyMesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.hourHandBodyMesh.normalBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.hourHandBodyMesh.vertexBuffer.remaining() / 3);
        gl.glPopMatrix();
        gl.glPushMatrix();

        // The minute hand uses whole minutes at 6 degrees each, so it steps once a minute, while
        // the hour hand also moves with the minutes.
        gl.glRotatef(180.0F + 6.0F * now.get(Calendar.MINUTE), 0.0F, 0.0F, 1.0F);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.minuteHandBodyMesh.vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.minuteHandBodyMesh.normalBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.minuteHandBodyMesh.vertexBuffer.remaining() / 3);
        gl.glPopMatrix();

        // The second-hand color is set even when the hand is hidden; the hand turns 6 degrees per
        // whole second.
        this.setMaterialColor(gl, this.settings.colorHandSec);
        if (this.settings.showSecondHand) {
            gl.glPushMatrix();
            gl.glRotatef(180.0F + 6.0F * now.get(Calendar.SECOND), 0.0F, 0.0F, 1.0F);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.meshes.secondHandBodyMesh.vertexBuffer);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, this.meshes.secondHandBodyMesh.normalBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.meshes.secondHandBodyMesh.vertexBuffer.remaining() / 3);
            gl.glPopMatrix();
        }

        // Turning blending off keeps the next frame's ring, markers and text unblended; disabling
        // the arrays and popping the matrix undoes this frame's setup.
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glPopMatrix();
    }

    /**
     * The shorter screen side spans -extent to extent and the longer side is widened by the aspect
     * ratio. extent shrinks as size grows, which enlarges the clock: size 100 gives 0.885 with
     * perspective and 1.01 without. In this class, size and perspective reach the projection only
     * here, so changing them takes effect at the next surface change.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        float aspectRatio;
        float extent;
        if (width > height) {
            aspectRatio = (float) width / height;
            if (this.settings.perspective) {
                extent = 1.885F - this.settings.size / 100.0F;
                // The frustum bounds apply at the near plane, 3.5, while the dial is 4 from the
                // eye, so the visible half-height at the dial is about 0.885 x 4 / 3.5 = 1.011,
                // close to the orthographic 1.01.
                gl.glFrustumf(-aspectRatio * extent, extent * aspectRatio, extent * 1.0F, extent * -1.0F, 3.5F, 10.0F);
            } else {
                extent = 2.01F - this.settings.size / 100.0F;
                gl.glOrthof(-aspectRatio * extent, extent * aspectRatio, extent * 1.0F, extent * -1.0F, 3.5F, 10.0F);
            }
        } else {
            aspectRatio = (float) height / width;
            if (this.settings.perspective) {
                extent = 1.885F - this.settings.size / 100.0F;
                gl.glFrustumf(-1.0F * extent, extent * 1.0F, extent * aspectRatio, extent * -aspectRatio, 3.5F, 10.0F);
            } else {
                extent = 2.01F - this.settings.size / 100.0F;
                gl.glOrthof(-1.0F * extent, extent * 1.0F, extent * aspectRatio, extent * -aspectRatio, 3.5F, 10.0F);
            }
        }

    }

    /**
     * Sets state that lasts for the surface: back-face culling, depth testing, and one light taken
     * from settings.lightPosition and lightColor. In this class the light is set only here, so
     * later edits to those arrays apply once a surface is created again.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(GL10.GL_DITHER);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_LIGHT0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, this.settings.lightPosition, 0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, this.settings.lightColor, 0);
    }
}
