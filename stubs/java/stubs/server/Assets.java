// Stand-in for the maker's API server (tests and the start command): binary assets it serves,
// made with the JDK alone — solid-colour PNGs (profile pictures, splash images) and the
// update APK (a real ZIP archive of a few KB).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Assets {
    private Assets() {
    }

    /** A width x height PNG (8-bit RGB) filled with one colour, e.g. 0x1E64C8. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3]; // filter byte 0, then RGB triples
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[] {8, 2, 0, 0, 0}); // depth 8, colour type RGB, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static ZipEntry entry(String name) {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1704153600000L); // fixed (2024-01-02), so the archive bytes do not change between runs
        return e;
    }

    /** Parses "#RRGGBB"; a stable colour from the text's hash for anything else. */
    static int colour(String spec, String fallbackSeed) {
        if (spec != null && spec.matches("#[0-9a-fA-F]{6}")) return Integer.parseInt(spec.substring(1), 16);
        int h = fallbackSeed == null ? 0 : fallbackSeed.hashCode();
        return 0x404040 | (h & 0x7F7F7F) | 0x0F0F0F;
    }

    /** The update package: a ZIP laid out like an APK, about 8 KB, the same bytes every run. */
    static byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(entry("META-INF/MANIFEST.MF"));
                zip.write("Manifest-Version: 1.0\r\nCreated-By: stubs.server.ApiServer\r\n\r\n"
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(entry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"so.rework.app.shortcut\" android:versionName=\"update\"/>\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(entry("classes.dex"));
                byte[] filler = new byte[8 * 1024];
                new Random(45).nextBytes(filler); // incompressible, so the archive stays this size
                zip.write(filler);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
