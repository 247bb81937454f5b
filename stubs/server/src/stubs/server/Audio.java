// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// Audio helpers: the length and 20 ms loudness frames of an uploaded recording (PCM WAV read exactly; other
// containers, e.g. the recorder's AAC/m4a, only approximately from the declared length and the bytes), and
// generated playback audio (silent AAC-LC frames in ADTS with the ID3 timestamp HLS packed audio carries).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class Audio {
    private Audio() { }

    /** frames: RMS level (0..1) per 20 ms; peak: the loudest frame; speechRatio: share of frames at >= max(0.1 peak, 1e-3). */
    record Analysis(boolean pcm, long durationMs, double[] frames, double peak, double speechRatio) {
        /** Mean level over [from, to) as fractions of the recording's length. */
        double level(double from, double to) {
            if (frames.length == 0) return 0;
            int a = (int) Math.max(0, Math.min(frames.length - 1, Math.floor(from * frames.length)));
            int b = (int) Math.max(a + 1, Math.min(frames.length, Math.ceil(to * frames.length)));
            double sum = 0;
            for (int i = a; i < b; i++) sum += frames[i];
            return sum / (b - a);
        }
    }

    static Analysis analyse(byte[] data, long declaredMs) {
        double[] pcm = wavSamples(data);
        double[] frames;
        long durationMs;
        if (pcm != null) {
            int rate = ByteBuffer.wrap(data, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            durationMs = pcm.length * 1000L / Math.max(1, rate);
            int per = Math.max(1, rate / 50);
            frames = new double[(pcm.length + per - 1) / per];
            for (int f = 0; f < frames.length; f++) {
                double sum = 0;
                int n = 0;
                for (int i = f * per; i < Math.min(pcm.length, (f + 1) * per); i++, n++) sum += pcm[i] * pcm[i];
                frames[f] = Math.sqrt(sum / Math.max(1, n));
            }
        } else {
            // Compressed audio is not decoded: its length is the declared one (or 64 kbit/s), each frame's "level" the
            // spread of its bytes.
            durationMs = declaredMs > 0 ? declaredMs : data.length / 8;
            frames = new double[(int) Math.max(data.length == 0 ? 0 : 1, durationMs / 20)];
            for (int f = 0; f < frames.length; f++) {
                int a = (int) ((long) data.length * f / frames.length), b = (int) ((long) data.length * (f + 1) / frames.length);
                double mean = 0, var = 0;
                for (int i = a; i < b; i++) mean += data[i] & 0xff;
                mean /= Math.max(1, b - a);
                for (int i = a; i < b; i++) var += Math.pow((data[i] & 0xff) - mean, 2);
                frames[f] = Math.sqrt(var / Math.max(1, b - a)) / 128.0 * 0.5;
            }
        }
        double peak = 0;
        for (double v : frames) peak = Math.max(peak, v);
        int speech = 0;
        for (double v : frames) if (v >= Math.max(0.1 * peak, 1e-3)) speech++;
        return new Analysis(pcm != null, durationMs, frames, peak, peak <= 1e-4 || frames.length == 0 ? 0 : speech / (double) frames.length);
    }

    /** The first channel of a PCM (8/16/24/32-bit integer or 32-bit float) RIFF/WAVE file as -1..1, else null. */
    private static double[] wavSamples(byte[] d) {
        if (d.length < 44 || !new String(d, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
            || !new String(d, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) return null;
        ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        int format = b.getShort(20) & 0xffff, channels = Math.max(1, b.getShort(22)), bits = b.getShort(34);
        int pos = 12;
        while (pos + 8 <= d.length) {
            String id = new String(d, pos, 4, StandardCharsets.US_ASCII);
            int size = b.getInt(pos + 4);
            if (id.equals("data")) {
                int bytes = bits / 8, frame = bytes * channels, end = (int) Math.min(d.length, (long) pos + 8 + (size < 0 ? d.length : size));
                double[] out = new double[Math.max(0, (end - pos - 8) / frame)];
                for (int i = 0; i < out.length; i++) {
                    int at = pos + 8 + i * frame;
                    out[i] = format == 3 && bits == 32 ? b.getFloat(at)
                        : switch (bytes) {
                            case 1 -> ((d[at] & 0xff) - 128) / 128.0;
                            case 2 -> b.getShort(at) / 32768.0;
                            case 3 -> ((d[at] & 0xff) | (d[at + 1] & 0xff) << 8 | d[at + 2] << 16) / 8388608.0;
                            default -> b.getInt(at) / 2147483648.0;
                        };
                }
                return out;
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    /** durMs of silence as AAC-LC, mono, 16 kHz, in ADTS frames, preceded by the HLS ID3 PRIV timestamp of startMs. */
    static byte[] silentAdts(long startMs, long durMs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.US_ASCII);
        int frameSize = owner.length + 8;
        out.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize)});
        out.writeBytes(new byte[] {'P', 'R', 'I', 'V', 0, 0, 0, (byte) frameSize, 0, 0});
        out.writeBytes(owner);
        out.writeBytes(ByteBuffer.allocate(8).putLong((startMs * 90) & 0x1FFFFFFFFL).array());
        // An AAC-LC single-channel element with no spectral data (max_sfb 0), then END: one frame of silence.
        byte[] raw = {0x01, 0x40, 0x20, 0x07};
        int len = 7 + raw.length;
        byte[] adts = {(byte) 0xFF, (byte) 0xF1, (byte) (1 << 6 | 8 << 2), (byte) (1 << 6 | len >> 11), (byte) ((len & 0x7FF) >> 3),
            (byte) ((len & 7) << 5 | 0x1F), (byte) 0xFC};
        for (long i = 0, n = (durMs * 16 + 1023) / 1024; i < n; i++) {
            out.writeBytes(adts);
            out.writeBytes(raw);
        }
        return out.toByteArray();
    }
}
