// Stand-in for a sound card, for machines that have none. It is a javax.sound.sampled
// MixerProvider, registered in META-INF/services, whose one mixer offers SourceDataLines for
// PCM. A line takes what is written and discards it at the format's real-time rate, so a writer
// waits as it would on a card. The game's code does not know about it: it is only put on the
// classpath.
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SoundCard extends MixerProvider {

    static final int ANY = AudioSystem.NOT_SPECIFIED;
    static final DataLine.Info SOURCE = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
        new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, false),
        new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, true),
        new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, ANY, ANY, ANY, ANY, ANY, false)}, ANY, ANY);
    static final Mixer.Info INFO = new Mixer.Info("Stand-in sound card", "stubs",
            "Discards PCM at its real-time rate", "1") { };
    static final Mixer MIXER = new CardMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(INFO)) {
            return MIXER;
        }
        throw new IllegalArgumentException("Not this provider's mixer: " + info);
    }

    /** What the card and its lines share: no controls and no listeners. */
    abstract static class Plain implements Line {

        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type control) {
            return false;
        }

        public Control getControl(Control.Type control) {
            throw new IllegalArgumentException("No controls");
        }

        /**
         * Listeners are dropped, so no open, start, stop or close events are ever sent, unlike a
         * real line.
         */
        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    /** The card: any number of source lines, no target lines. */
    static class CardMixer extends Plain implements Mixer {

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] {SOURCE};
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {
            return info.matches(SOURCE);
        }

        public Line getLine(Line.Info info) throws LineUnavailableException {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("Not supported: " + info);
            }
            return new CardLine();
        }

        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? ANY : 0;
        }

        /**
         * Lines handed out by getLine are not tracked, so this stays empty while they are open,
         * unlike a real mixer, which lists its open lines.
         */
        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("Synchronization is not supported");
        }

        public void unsynchronize(Line[] lines) {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }

        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public void open() {
        }

        public void close() {
        }

        public boolean isOpen() {
            return true;
        }
    }

    /**
     * A line that plays nothing aloud. Written bytes are "played" on a clock: the line holds at
     * most bufferSize bytes not yet played, and write waits until the rest fits.
     */
    static class CardLine extends Plain implements SourceDataLine {

        AudioFormat format;
        int bufferSize;
        boolean open, running;
        long written;            // bytes written since open
        long playedUntil;        // System.nanoTime() at which the written bytes have all played

        /**
         * Frames count as played from the moment of writing even before start is called, unlike a
         * real SourceDataLine, which consumes nothing until started.
         */
        public void open(AudioFormat format, int bufferSize) {
            this.format = format;
            this.bufferSize = bufferSize > 0 ? bufferSize : bytesPerSecond(format) / 2;
            open = true;
            written = 0;
            playedUntil = System.nanoTime();
        }

        public void open(AudioFormat format) {
            open(format, ANY);
        }

        public void open() {
            open(new AudioFormat(44100, 16, 2, true, false));
        }

        static int bytesPerSecond(AudioFormat f) {
            return Math.max(1, Math.round(f.getFrameSize() * f.getFrameRate()));
        }

        /** Bytes written but not yet played, at this moment. */
        synchronized long queued() {
            long left = playedUntil - System.nanoTime();
            return left <= 0 ? 0 : left * bytesPerSecond(format) / 1000000000L;
        }

        public int write(byte[] b, int off, int len) {
            if (!open) {
                return 0;
            }
            synchronized (this) {
                playedUntil = Math.max(playedUntil, System.nanoTime())
                        + len * 1000000000L / bytesPerSecond(format);
                written += len;
            }
            long over = queued() - bufferSize;
            if (over > 0) {
                sleep(over * 1000000000L / bytesPerSecond(format));
            }
            return len;
        }

        static void sleep(long nanos) {
            try {
                Thread.sleep(nanos / 1000000L, (int) (nanos % 1000000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void drain() {
            long left = playedUntil - System.nanoTime();
            if (open && left > 0) {
                sleep(left);
            }
        }

        public synchronized void flush() {
            playedUntil = System.nanoTime();
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running && queued() > 0;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public int available() {
            return (int) Math.max(0, bufferSize - queued());
        }

        public int getFramePosition() {
            return (int) getLongFramePosition();
        }

        public long getLongFramePosition() {
            return (written - queued()) / Math.max(1, format.getFrameSize());
        }

        public long getMicrosecondPosition() {
            return (long) (getLongFramePosition() * 1000000L / format.getFrameRate());
        }

        public float getLevel() {
            return ANY;
        }

        public Line.Info getLineInfo() {
            return SOURCE;
        }

        public void close() {
            open = false;
            running = false;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
