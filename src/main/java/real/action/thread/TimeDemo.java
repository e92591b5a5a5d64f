/*
 * Thread that writes the current date and time to the given label in the default locale's
 * date-time format, then sleeps about a second, looping forever; an interrupt is only printed and
 * does not stop the loop.
 */
package real.action.thread;

import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JLabel;

public class TimeDemo extends Thread{
	private String strTime = "";
	private JLabel label;
	public TimeDemo(JLabel label){
		this.label = label;
	}
	public void run() {
		while (true) {
			Calendar rightNowTime = Calendar.getInstance();
			DateFormat dateformat = DateFormat.getDateTimeInstance();
			strTime = dateformat.format(rightNowTime.getTime());
			label.setText("System Time："+strTime);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
