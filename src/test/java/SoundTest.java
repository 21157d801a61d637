/*
 * Writes a short MIDI file and a half-second WAVE file under target, then plays them through
 * SoundEngine and WaveEngine. The MIDI test checks that a missing file gives null and that each
 * playMidi leaves the sequencer running on the sequence just passed. The wave test waits on
 * WaveEngine's private executor until one task has completed, then checks the time taken and that
 * nothing went to standard output.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

/** Music (job 18) and wave sounds (job 22), played through the sound card stand-in. */
class SoundTest {

	@Test
	void midiFilePlaysOnARunningSequencer() throws Exception {
		// At 24 ticks a quarter note, the note off at tick 240 ends the note ten quarter notes in.
		Sequence song = new Sequence(Sequence.PPQ, 24);
		Track track = song.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 240));
		File file = new File("target/song.mid");
		MidiSystem.write(song, 0, file);

		SoundEngine snd = new SoundEngine();
		assertNotNull(snd.getSequence("music/town.mid"));
		assertNull(snd.getSequence("music/none.mid"));
		Sequence read = snd.getSequence(file.getPath());
		snd.playMidi(read);
		assertTrue(snd.sequencer.isRunning());
		assertSame(read, snd.sequencer.getSequence());
		Sequence next = snd.getSequence(file.getPath());
		snd.playMidi(next);
		assertSame(next, snd.sequencer.getSequence());
		snd.sequencer.close();
	}

	@Test
	void waveFilePlaysToItsEndOnItsOwnThread() throws Exception {
		// 16-bit mono frames are 2 bytes, so 22050 bytes make 11025 frames, half a second at 22050
		// Hz.
		AudioFormat format = new AudioFormat(22050, 16, 1, true, false);
		byte[] half = new byte[22050];
		File file = new File("target/beep.wav");
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(half), format, half.length / 2),
				AudioFileFormat.Type.WAVE, file);

		// The executor is a private static field, read by reflection so its completed-task count
		// can show that the sound has finished.
		Field f = WaveEngine.class.getDeclaredField("exe");
		f.setAccessible(true);
		ThreadPoolExecutor exe = (ThreadPoolExecutor) f.get(null);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured so that anything the engine prints while playing fails the
		// check at the end.
		System.setOut(new PrintStream(printed));
		try {
			long start = System.currentTimeMillis();
			WaveEngine.playSound(file.getPath());
			while (exe.getCompletedTaskCount() < 1) {
				Thread.sleep(10);
			}
			// 450 ms leaves slack below the 500 ms the samples last.
			assertTrue(System.currentTimeMillis() - start >= 450);
		} finally {
			System.setOut(out);
		}
		assertEquals("", printed.toString());
	}
}
