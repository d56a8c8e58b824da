/*
 * Runs one of three jobs chosen by taskId: 0 sets App.enabled, 1 calls start on the MediaLoader
 * instance's worker, and any other id sleeps sixty seconds on the calling thread.
 */
package app.devices;

import com.alrino.audio.App;

import app.media.loader.MediaLoader;

public final class BackgroundTask implements Runnable {

    public final int taskId;

    public BackgroundTask(int i) {
        taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
switch (this.taskId) {

	
		default:
		try {
					Thread.sleep(60000L);
				} catch (InterruptedException e) {
					// An interrupt during the sleep is rethrown unchecked, so the runnable ends
					// with an exception instead of returning.
					throw new RuntimeException(e);
				}
				break;
				
    case 0:
    	App.enabled = true;
	
    break;

    case 1:
    	MediaLoader.getInstance().worker.start();
    break;
}
} 
}
