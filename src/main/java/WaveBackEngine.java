/*
 * Streams one sound file to the audio device. It opens the file as an audio stream, asks the sound
 * system for a source line in the file's own format, then copies the data through a 4096-byte
 * buffer until the stream ends. Every failure is printed and swallowed, so the caller never sees
 * an exception.
 */
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

//Plays one .wav file to its end on the calling thread; WaveEngine gives it a thread of its own
public class WaveBackEngine {
	
	public static void playSound_back(String file){
		try{
			AudioInputStream in = AudioSystem.getAudioInputStream(new File(file));
			AudioFormat format = in.getFormat();
			SourceDataLine line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format));
			line.open(format);
			line.start();
			byte[] buffer = new byte[4096];
			int read;
			// read gives -1 only at the end of the stream; a short read passes just the bytes it
			// filled.
			while((read = in.read(buffer, 0, buffer.length)) != -1){
				line.write(buffer, 0, read);
			}
			// Without drain, close would drop the sound still buffered in the line.
			line.drain();
			line.close();
			in.close();
		}catch(UnsupportedAudioFileException u){
			System.out.println("Error in playing sound: "+u);
		}catch(LineUnavailableException l){
			System.out.println("Error in playing sound: "+l);
		}catch(IOException i){
			System.out.println("Error in playing sound: "+i);
		}catch(IllegalArgumentException a){
			System.out.println("Error in playing sound: "+a);
		}
	}
}
