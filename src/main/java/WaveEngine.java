import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WaveEngine {
	private static Executor exe = Executors.newCachedThreadPool();
	private static String fn;
	
	public static void playSound(String fn){
		WaveEngine.fn = fn;
		// each task plays the file it was queued with, not whatever was requested last
		final String file = fn;
		// Cached pool, so each sound gets its own thread and playSound returns at once.
		exe.execute(new Runnable() {
               public void run() {
        		   		WaveBackEngine.playSound_back(file);
               }
        });
	}
}
