/*
 * Plays sound files off the caller's thread by handing each request to a shared cached thread
 * pool.
 */
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WaveEngine {
	private static Executor exe = Executors.newCachedThreadPool();
	
	public static void playSound(String fn){
		exe.execute(new Runnable() {
               public void run() {
        		   		WaveBackEngine.playSound_back(fn);
               }
        });
	}
}
