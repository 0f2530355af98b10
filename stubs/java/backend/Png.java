// Stand-in for the app's backend, which can't be had: PNG images built by hand (CRC32 and
// Deflater), for the image captcha (digits drawn as blocks) and for every /image/... path.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
    private Png() {}

    // 3x5 block glyphs for 0-9, one row per string
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** The captcha: dark digits as blocks on a light ground, with a few stray blocks. */
    static byte[] digits(String code) {
        int scale = 6, w = code.length() * 4 * scale + 2 * scale, h = 7 * scale;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF2F7);
        for (int d = 0; d < code.length(); d++) {
            String g = GLYPHS[code.charAt(d) - '0'];
            int x0 = scale + d * 4 * scale + (d % 2) * 2, y0 = scale + (d % 2 == 0 ? -2 : 2);
            for (int gy = 0; gy < 5; gy++)
                for (int gx = 0; gx < 3; gx++)
                    if (g.charAt(gy * 3 + gx) == '1') fill(px, w, h, x0 + gx * scale, y0 + gy * scale, scale, scale, d % 2 == 0 ? 0x1A3C8F : 0x8F1A3C);
        }
        for (int i = 0; i < 12; i++) fill(px, w, h, (i * 37) % w, (i * 11) % h, 2, 2, 0x999999);
        return encode(w, h, px);
    }

    /** Any other image: a square in a colour taken from the path, with a lighter inner block. */
    static byte[] image(String path) {
        int c = path.hashCode() & 0xFFFFFF | 0x404040;
        int w = path.contains("banner") ? 360 : 64, h = path.contains("banner") ? 150 : 64;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, c);
        fill(px, w, h, w / 4, h / 4, w / 2, h / 2, (c >> 1 & 0x7F7F7F) + 0x808080);
        return encode(w, h, px);
    }

    private static void fill(int[] px, int w, int h, int x, int y, int fw, int fh, int rgb) {
        for (int j = Math.max(0, y); j < Math.min(h, y + fh); j++)
            for (int i = Math.max(0, x); i < Math.min(w, x + fw); i++) px[j * w + i] = rgb;
    }

    static byte[] encode(int w, int h, int[] px) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                raw[k++] = (byte) (p >> 16);
                raw[k++] = (byte) (p >> 8);
                raw[k++] = (byte) p;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        int32(ihdr, 0, w);
        int32(ihdr, 4, h);
        ihdr[8] = 8;   // bit depth
        ihdr[9] = 2;   // colour type RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        int32(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        int32(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void int32(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
