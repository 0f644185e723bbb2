import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

/**
 * Runs Act over the built data in target/classes as its host does (stub, context, a Frame for the
 * peer), but hidden, so that only the test steps the frames through paint().
 */
@SuppressWarnings("removal")
class Play{
	static Frame fr;
	static Act act;
	static BufferedImage scr = new BufferedImage(400,192,BufferedImage.TYPE_INT_RGB);

	static Act open(){
		return open(null,null);
	}//end of open

	//gone:この名前の画像だけ読めなくする base:null以外ならmap.txtとenm.txtをここから読む
	static Act open(String gone,URL base){
		if(fr != null) fr.dispose();
		URL dat = Act.class.getResource("map.txt");
		URL doc = base == null ? dat : base;
		act = new Act();
		act.setStub((AppletStub)Proxy.newProxyInstance(Play.class.getClassLoader(),
				new Class<?>[]{AppletStub.class,AppletContext.class},(p,m,a) -> {
			switch(m.getName()){
				case "getDocumentBase": return doc;
				case "getAppletContext": return p;
				case "getImage":
					URL u = new URL(dat,new File(((URL)a[0]).getPath()).getName());
					if(gone != null && u.getPath().endsWith(gone)) u = new URL(u,"none.gif");
					return Toolkit.getDefaultToolkit().getImage(u);
				case "isActive": return true;
				default: return null;
			}
		}));
		act.setPreferredSize(new Dimension(400,192));
		fr = new Frame();
		fr.add(act);
		fr.pack();
		act.setVisible(false);
		act.init();
		return act;
	}//end of open

	static void run(int n){
		for(int i = 0;i < n;i++) act.paint(scr.getGraphics());
	}//end of run

	//キーを1フレーム押して離す
	static void key(int k){
		act.keyDown(null,k);
		run(1);
		act.keyUp(null,k);
		run(1);
	}//end of key

	//タイトルからステージ内まで(デモはスタートで飛ばす)
	static void play(){
		open();
		act.mouseDown(null,0,0);
		run(1);
		key(' ');
		key(' ');
		toMain();
	}//end of play

	//ステージクリアの最後のフレームから
	static void cleared(int stage,int lest){
		Act.stageCounter = stage;
		Act.mych.lest = lest;
		Act.gamenStts = Act.GMN_CLEAR;
		Act.timeCounter = 80;
		run(1);
	}//end of cleared

	static void toMain(){
		for(int i = 0;i < 100 && Act.gamenStts != Act.GMN_MAIN;i++) run(1);
	}//end of toMain
}//end of Play
