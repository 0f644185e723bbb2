/*
 * Stand-in for the applet host (a browser plug-in or appletviewer), which no longer exists for
 * this JDK. It does the host's part and nothing more: an AppletStub and AppletContext over the
 * folder that Act was loaded from (target/classes, where the build puts map.txt, enm.txt and the
 * GIF images), a 400 x 192 window, init() and start(). All game logic and input stay in Act.
 * Start it after the build: java -cp target/classes stubs/AppletViewer.java
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext{
	URL base = Act.class.getResource("map.txt");		//ゲームデータのフォルダ(map.txtの隣)

	public static void main(String[] args){
		Applet ap = new Act();
		ap.setStub(new AppletViewer());
		ap.setPreferredSize(new Dimension(400,192));
		Frame fr = new Frame("Act");
		fr.add(ap);
		fr.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		fr.pack();
		ap.init();
		ap.start();
		fr.setVisible(true);
	}//end of main

	//AppletStub
	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return base; }
	public URL getCodeBase(){ return base; }
	public String getParameter(String name){ return null; }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int width, int height){}

	//AppletContext: Applet.getImage(URL, String) comes here
	public Image getImage(URL url){ return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url){ return null; }
	public Applet getApplet(String name){ return null; }
	public Enumeration<Applet> getApplets(){ return null; }
	public void showDocument(URL url){}
	public void showDocument(URL url, String target){}
	public void showStatus(String status){}
	public void setStream(String key, InputStream stream){}
	public InputStream getStream(String key){ return null; }
	public Iterator<String> getStreamKeys(){ return null; }
}//end of AppletViewer
