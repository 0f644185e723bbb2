/*
 * Runs a side-scrolling action game as an applet: init reads the tile map from map.txt and enemy
 * properties from enm.txt into static tables, and queues every sprite image in a MediaTracker.
 * paint is the frame loop. Each call first runs KeyChk, which moves the screen state in gamenStts
 * forward using the button array that keyDown and keyUp fill. It then draws the frame off-screen,
 * sleeps 30 ms, copies the frame to the screen and calls repaint again. On stage screens paint
 * also spawns enemies from the map, moves the player, enemies and attacks, scrolls the map and
 * resolves collisions.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Nearly all game state is held in static fields, so the helper methods here and the public static
 * charChk all read one shared set of map, scroll and mode values.
 */
public class Act extends Applet{
	public static final int UP_KEY = 0;		//キーボードの上キーのID(固定)
	public static final int DOWN_KEY = 1;		//キーボードの下キーのID(固定)
	public static final int LEFT_KEY = 2;		//キーボードの左キーのID(固定)
	public static final int RIGHT_KEY = 3;		//キーボードの右キーのID(固定)
	public static final int A_BTN = 4;			//キーボードのxキーのID(固定：ジャンプ)
	public static final int B_BTN= 5;			//キーボードのzキーのID(固定：攻撃)
	public static final int SEL_BTN = 6;		//キーボードのsキーのID(固定)
	public static final int STT_BTN = 7;		//キーボードのスペースキーのID(固定：スタート)
	public static final int GMN_TITLE =0;		//ゲームステータス(固定)：タイトル
	public static final int GMN_DEMO = 1;		//ゲームステータス(固定)：デモ
	public static final int GMN_START = 2;		//ゲームステータス(固定)：ステージスタート
	public static final int GMN_MAIN = 3;		//ゲームステータス(固定)：ステージ内
	public static final int GMN_ENDNG= 4;		//ゲームステータス(固定)：ラストステージメッセージ
	public static final int GMN_DEATH= 5;		//ゲームステータス(固定)：自機死亡後の処理
	public static final int GMN_OVER = 6;		//ゲームステータス(固定)：ゲームオーバー
	public static final int GMN_PAUSE= 7;		//ゲームステータス(固定)：ポーズ中
	public static final int GMN_CLEAR= 8;		//ゲームステータス(固定)：ステージクリア・データの継承
	public static final int FCS_ON = 0;			//ゲームウィンドウのフォーカスステータス(固定)：フォーカスあり
	public static final int FCS_OFF = 1;			//ゲームウィンドウのフォーカスステータス(固定)：フォーカスなし
	/**
	 * A key that KeyChk has acted on is moved to BTN_WAIT and only keyUp returns it to BTN_OFF.
	 * keyDown arms a key only from BTN_OFF, so a held or auto-repeating key fires its action once.
	 */
	public static final int BTN_OFF = 0;		//ボタンステータス(固定)：押されていない
	public static final int BTN_ON = 1;		//ボタンステータス(固定)：押されている
	public static final int BTN_WAIT = 2;		//ボタンステータス(固定)：キーをおしっぱなしの状態で離さない
	public static int maxStage;		//全体マップのステージ数
	public static int f_img;		//画像の読み込み状態の変更(0:未読み込み、1:読み込み完了、2:読み込みエラー)
	public static int gamenStts;		//ゲーム画面のステータス
	public static int focusFlg;		//ゲームウィンドウのフォーカスステータス
	/**
	 * Map column drawn at the left edge of the screen. paint turns every full 16 pixels of
	 * g_plc_min into one step of this value.
	 */
	public static int g_plc;		//全体マップ読み込み位置
	public static int g_plc_min;		//表示位置変更
	public static int mapLength;		//全体マップの横幅
	public static int stageCounter;	//ステージカウンター
	public static int timeCounter;	//タイムカウンター
	/**
	 * Indexed by the *_KEY and *_BTN ids 0..7, with each slot holding BTN_OFF, BTN_ON or BTN_WAIT.
	 */
	public static int[] button;		//ボタン
	public static int mov;		//移動処理用
	public static int[] stt_plc;	//ステージごとのスタート位置情報
	public static int[] mid_plc;	//ステージごとの途中スタート位置情報
	public static int[] end_plc;	//ステージクリア位置情報
	/**
	 * The four map tables are indexed [column][row]. In mp1 and mp2, rows 5..16 come from the file
	 * and rows 0..4 and 17..19 are copies of rows 5 and 16. In mp3 and mp4, rows 0..11 match file
	 * rows directly.
	 */
	public static int[][] mp2;		//マップ情報2(背景)
	/**
	 * Set to 1 once the enemy code at that cell has spawned, so scrolling over the column again
	 * does not spawn it twice. defSet clears it.
	 */
	public static int[][] mp4;		//マップ情報4(エネミー出現情報)
	public static char[][] mp1;		//マップ情報1(当たり判定含む)
	public static char[][] mp3;		//マップ情報3(プロパティ)
	public static String[] En_Prp;		//エネミー・プロパティ
	public static long score;		//ゲームスコア
	public static long highScore;		//ハイ・スコア
	public static int urawaza;		//裏技入力
	public static int muteki;		//無敵モード
	public static int comple;		//全クリ
	public static int startStage;		//開始ステージ
	public static String[] itmName;		//アイテム名
	/**
	 * Indexed [stage - 1][red, green, blue][0 or 1]. paint fills the sky with entry 1 and bands it
	 * toward entry 0 near the top.
	 */
	public static int[][][] bgcolor;		//背景色読み込み(ステージがかわるとバックグランドにて変化)
	public static int clearFlg;		//ステージクリア
	MediaTracker mtc;		//マルチメディアトラッカー
	public static String dbg;		//デバグ情報
	Image[][] Ch_Img;		//自機キャラ
	Image[] Bg_Img;		//マップイメージ(チップ)
	Image[][][] En_Img;		//エネミー・キャラ
	Image[][][][] At_Img;		//攻撃イメージ
	Image[] Ot_Img;		//その他おまけイメージ
	static MyCh mych = new MyCh();		//自機インスタンス
	/**
	 * Fixed pools in which a null slot is free. atc[0] holds the melee attack, atc[1] the selected
	 * sub-weapon, and atc[2..14] enemy shots.
	 */
	static Enemy[] enm = new Enemy[30];		//エネミーインスタンス
	static Atack[] atc = new Atack[15];		//攻撃インスタンス
	
	public void init(){
		//ファイル読み込み用
		InputStream isi = null;
		DataInputStream dis = null;
		String S_line;
		char[] c={};
		//各種変数の初期化
		maxStage = 0;
		gamenStts = GMN_TITLE;
		focusFlg = FCS_OFF;
		mapLength = 0;
		score = 0;
		highScore = 0;
		urawaza = 0;
		muteki = 0;
		comple = 0;
		startStage = 1;
		clearFlg = 0;
		//配列の初期化
		button = new int[10];
		// These sizes limit map.txt to 3000 data lines and enm.txt to 30 enemies.
		mp1 = new char[3000][20];
		mp2 = new int[3000][20];
		mp3 = new char[3000][20];
		mp4 = new int[3000][20];
		En_Prp = new String[30];
		stt_plc = new int[30];
		mid_plc = new int[30];
		end_plc = new int[30];
		itmName = new String[3];
		bgcolor = new int[10][3][2];
		//アイテム名の指定
		itmName[0] = "Normal";
		itmName[1] = "Boomerang";
		itmName[2] = "Bomber";
		//背景の色設定
		bgcolor[0][0][0] = 100;
		bgcolor[0][0][1] = 180;
		bgcolor[0][1][0] = 200;
		bgcolor[0][1][1] = 255;
		bgcolor[0][2][0] = 255;
		bgcolor[0][2][1] = 255;
		bgcolor[1][0][0] = 100;
		bgcolor[1][0][1] = 180;
		bgcolor[1][1][0] = 200;
		bgcolor[1][1][1] = 255;
		bgcolor[1][2][0] = 255;
		bgcolor[1][2][1] = 255;
		bgcolor[2][0][0] = 90;
		bgcolor[2][0][1] = 170;
		bgcolor[2][1][0] = 190;
		bgcolor[2][1][1] = 230;
		bgcolor[2][2][0] = 230;
		bgcolor[2][2][1] = 230;
		bgcolor[3][0][0] = 60;
		bgcolor[3][0][1] = 150;
		bgcolor[3][1][0] = 170;
		bgcolor[3][1][1] = 200;
		bgcolor[3][2][0] = 200;
		bgcolor[3][2][1] = 200;
		bgcolor[4][0][0] = 50;
		bgcolor[4][0][1] = 0;
		bgcolor[4][1][0] = 50;
		bgcolor[4][1][1] = 0;
		bgcolor[4][2][0] = 200;
		bgcolor[4][2][1] = 150;
		bgcolor[5][0][0] = 50;
		bgcolor[5][0][1] = 0;
		bgcolor[5][1][0] = 50;
		bgcolor[5][1][1] = 0;
		bgcolor[5][2][0] = 200;
		bgcolor[5][2][1] = 150;
		bgcolor[6][0][0] = 30;
		bgcolor[6][0][1] = 0;
		bgcolor[6][1][0] = 30;
		bgcolor[6][1][1] = 0;
		bgcolor[6][2][0] = 180;
		bgcolor[6][2][1] = 100;
		bgcolor[7][0][0] = 0;
		bgcolor[7][0][1] = 0;
		bgcolor[7][1][0] = 0;
		bgcolor[7][1][1] = 0;
		bgcolor[7][2][0] = 150;
		bgcolor[7][2][1] = 50;
		bgcolor[8][0][0] = 180;
		bgcolor[8][0][1] = 100;
		bgcolor[8][1][0] = 0;
		bgcolor[8][1][1] = 0;
		bgcolor[8][2][0] = 0;
		bgcolor[8][2][1] = 0;
		//ゲーム状態の初期化
		Start();
		//イメージの読み込み準備
		mtc = new MediaTracker(this);
		Ch_Img = new Image[50][10];
		Bg_Img = new Image[50];
		En_Img = new Image[100][10][10];
		At_Img = new Image[3][3][3][4];
		Ot_Img = new Image[100];
		//各種変数の初期化
		for(int i = 0;i < 10;i++) button[i] = BTN_OFF;
		for(int i = 0;i < 30;i++){
			stt_plc[i] = 0;
			mid_plc[i] = 0;
			end_plc[i] = 0;
		}
		//マップデータの読み込み
		int li = 0;
		try{
			// map.txt and all later files and images are resolved relative to the applet's
			// document base.
			isi = (new URL(getDocumentBase(),"map.txt")).openStream();
			dis = new DataInputStream(isi);
		}catch(MalformedURLException e){
		}catch(IOException e){
		}
		// Reads data lines until end of file or a line whose length is not 25. Characters 0..11
		// are tile codes for rows 5..16, character 12 is skipped, and characters 13..24 are enemy
		// codes copied into mp3.
		while(true){
			try{
				S_line = dis.readLine();
				if(S_line == null) break;
				c = S_line.toCharArray();
			}catch(IOException e){
		    }
			//ファイル読み込みチェック
			if(c.length != 25) break;
			for(int i = 0;i < 12;i++){
				// toInt gives the tile image index, for example '4' gives 4 and 'a' gives 10.
				// Marker cells are reset to 0 below.
				mp2[mapLength][i + 5] = toInt(c[i]);
				// Tile codes 1, 2, 4, 5 and 6 are solid ('1' in mp1), and every other code is
				// passable. The letters s, p and z record the start, midpoint and end column of
				// the stage being read.
				switch(c[i]){
					case '1':
					case '2':
					case '4':
					case '5':
					case '6':
						mp1[mapLength][i + 5] = '1';
						break;
					case 's':
						stt_plc[maxStage] = mapLength;
						mp2[mapLength][i + 5] = 0;
						mp1[mapLength][i + 5] = '0';
						break;
					case 'p':
						mid_plc[maxStage] = mapLength;
						mp2[mapLength][i + 5] = 0;
						mp1[mapLength][i + 5] = '0';
						break;
					case 'z':
						end_plc[maxStage] = mapLength;
						mp2[mapLength][i + 5] = 0;
						if(mid_plc[maxStage] == 0) mid_plc[maxStage] = stt_plc[maxStage];
						mp1[mapLength][i + 5] = '0';
						if(maxStage < 29) maxStage++;
						break;
					default:
						mp1[mapLength][i + 5] = '0';
						break;
				}
			}
			for(int i = 13;i < 25;i++) mp3[mapLength][i - 13] = c[i];
			// Copies the bottom file row into rows 17..19 and the top file row into rows 0..4, so
			// lookups just outside the 12 visible rows see the same solidity and tile.
			mp1[mapLength][17] = mp1[mapLength][16];
			mp2[mapLength][17] = mp2[mapLength][16];
			mp1[mapLength][18] = mp1[mapLength][16];
			mp2[mapLength][18] = mp2[mapLength][16];
			mp1[mapLength][19] = mp1[mapLength][16];
			mp2[mapLength][19] = mp2[mapLength][16];
			mp1[mapLength][0] = mp1[mapLength][5];
			mp2[mapLength][0] = mp2[mapLength][5];
			mp1[mapLength][1] = mp1[mapLength][5];
			mp2[mapLength][1] = mp2[mapLength][5];
			mp1[mapLength][2] = mp1[mapLength][5];
			mp2[mapLength][2] = mp2[mapLength][5];
			mp1[mapLength][3] = mp1[mapLength][5];
			mp2[mapLength][3] = mp2[mapLength][5];
			mp1[mapLength][4] = mp1[mapLength][5];
			mp2[mapLength][4] = mp2[mapLength][5];
			mapLength++;
		}
		try{
			isi.close();
		}catch(IOException e){
		}
		//エネミー情報の読み込み
		isi = null;
		dis = null;
		S_line = null;
		try{
			isi = (new URL(getDocumentBase(),"enm.txt")).openStream();
			dis = new DataInputStream(isi);
		}catch(MalformedURLException e){
		}catch(IOException e){
		}
		li = 0;
		while(true){
			try{
				S_line = dis.readLine();
			}catch(IOException e){
		    }
			// The enemy list ends at end of file or at a blank line. Each line index is the enemy
			// number used in the en_ image names.
			if(S_line == null || S_line.trim().equals("")) break;
			// The index here is the enemy number. Characters 12..19 of the trimmed text are read
			// below as flags for which sprite poses exist.
			En_Prp[li] = S_line.trim();
			li++;
		}
		try{
			isi.close();
		}catch(IOException e){
		}
		//内部的な単独で使う変数宣言
		String str ="";
		//自機グラフィックの読み込み
		for(int i = 0;i < 16;i++){
			for(int a = 0;a < 4;a++){
				str = "ch_" + zeroPlus(i + "", 2) + a + ".gif";
				Ch_Img[i][a] = getImage(getDocumentBase(),str);
				mtc.addImage(Ch_Img[i][a],0);
			}
		}
		for(int i = 48;i < 50;i++){
			for(int a = 0;a < 6;a++){
				str = "ch_" + zeroPlus(i + "", 2) + a + ".gif";
				Ch_Img[i][a] = getImage(getDocumentBase(),str);
				mtc.addImage(Ch_Img[i][a],0);
			}
		}
		//エネミーグラフィックの読み込み
		for(int i = 0;i < 30;i++){
			// Each '1' among characters 12..19 loads 4 frames of that pose. Poses 6 and 7 are
			// stored at indexes 8 and 9. For example, enemy 3 with character 18 set loads
			// en_0380.gif to en_0383.gif. Lines shorter than 20 characters load no images.
			if(En_Prp[i] != null){
				for(int a = 0;a < 8;a++){
					if(En_Prp[i].length() >= 20){
						//プロパティで指定された画像のみ読み込み
						if(En_Prp[i].charAt(12 + a) == '1'){
							for(int j = 0;j < 4;j++){
								int b = a;
								if(a > 5) b += 2;
								str = "en_" + zeroPlus(i + "", 2) + b + j + ".gif";
								En_Img[i][b][j] = getImage(getDocumentBase(),str);
								mtc.addImage(En_Img[i][b][j],0);
							}
						}
					}
				}
			}
		}
		//攻撃グラフィックの読み込み
		int selNum = 0;
		int ptnNum = 0;
		int frmNum = 0;
		// Attack images are named at_ plus kind, selection, pattern and frame. Kind 0 has 2
		// selections × 2 patterns × 4 frames. Kind 1 has 3 selections, and its selection 2 has 3
		// patterns. Kind 2 is a single image.
		for(int i = 0;i < 3;i++){
			selNum = 0;
			ptnNum = 0;
			switch(i){
				case 0:
					selNum = 2;
					frmNum = 4;
					break;
				case 1:
					selNum = 3;
					frmNum = 4;
					break;
				case 2:
					selNum = 1;
					frmNum = 1;
					break;
			}
			for(int ai = 0;ai < selNum;ai++){
				if(i == 2) ptnNum = 1;
				else if(ai == 2) ptnNum = 3;
				else ptnNum = 2;
				for(int a = 0;a < ptnNum;a++){
					for(int j = 0;j < frmNum;j++){
						str = "at_" + i + ai + a + j + ".gif";
						At_Img[i][ai][a][j] = getImage(getDocumentBase(),str);
						mtc.addImage(At_Img[i][ai][a][j],0);
					}
				}
			}
		}
		//背景グラフィックの読み込み
		for(int i = 0;i < 7;i++){
			str = "mp_" + zeroPlus(i + "", 3) + ".gif";
			Bg_Img[i] = getImage(getDocumentBase(),str);
			mtc.addImage(Bg_Img[i],0);
		}
		//その他グラフィックの読み込み
		for(int i = 0;i < 11;i++){
			str = "ot_" + zeroPlus(i + "", 2) + ".gif";
			Ot_Img[i] = getImage(getDocumentBase(),str);
			mtc.addImage(Ot_Img[i],0);
		}
		//フォントの指定
		setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
	}
	
	/**
	 * Resets everything for a new game. stageCounter copies startStage before startStage returns
	 * to 1, and the title screen copies startStage again when Start is pressed. Setting f_img to 0
	 * makes the title screen wait on the image tracker again.
	 */
	void Start(){
		//スタートに係る変数の初期化
		stageCounter = startStage;
		f_img =0;
		score = 0;
		urawaza = 0;
		startStage = 1;
		muteki = 0;
		comple = 0;
		//自機オブジェクトのスタート
		mych.Start();
		defSet();
		g_plc = 0;
	}
	
	/**
	 * Respawns after a death at the stage midpoint if the screen had scrolled past it, otherwise
	 * at the stage start. For example, with mid 200, g_plc 250 gives 200 and g_plc 150 gives the
	 * start column.
	 */
	void reStart(){
		mych.reStart();
		defSet();
		if(g_plc > mid_plc[stageCounter - 1]) g_plc = mid_plc[stageCounter - 1];
		else g_plc = stt_plc[stageCounter - 1];
	}
	
	/**
	 * Called after stageCounter has already been incremented. Clearing stage 2 with 4 lives gives
	 * 2 × 1000 + 4 × 200 = 2800 bonus.
	 */
	void nxStart(){
		mych.defSet();
		score += (stageCounter - 1) * 1000 + mych.lest * 200;
		if(score > highScore) highScore = score;
		defSet();
		g_plc = stt_plc[stageCounter - 1];
	}
	
	/**
	 * Empties the enemy and attack pools and clears the spawn flags over the loaded map, so every
	 * enemy can appear again. All buttons are released, so a key held through the transition must
	 * be pressed again.
	 */
	void defSet(){
		mych.defSet();
		for(int i = 0;i < 30;i++){
			enm[i] = null;
		}
		for(int i = 0;i < 15;i++){
			atc[i] = null;
		}
		//各変数の初期化
		timeCounter = 0;
		g_plc_min = 0;
		for(int i = 0;i < mapLength;i++){
			for(int j = 0;j < 12;j++){
				mp4[i][j] = 0;
			}
		}
		for(int i = 0;i < 10;i++) button[i] = BTN_OFF;
		clearFlg = 0;
	}
	
	public void paint(Graphics g){
		// A fresh off-screen image is drawn each frame and copied at the end, so the screen never
		// shows a partly drawn frame.
		Image Fm = createImage(size().width,size().height);
		Graphics Fmg = Fm.getGraphics();
		//ローカル変数の宣言
		int[] rgb = new int[3];
		int[] imed = new int[3];
		// Input and state changes are applied before drawing, so this frame shows the state that
		// results from them.
		KeyChk();
		Fmg.setColor(Color.white);
		Fmg.fillRect(0,0,size().width,size().height);
		// This switch draws the background and world, and the switch after it draws the text
		// overlays for the same state.
		switch(gamenStts){
			case GMN_DEMO:
				Fmg.setColor(Color.black);
				Fmg.fillRect(0,0,size().width,size().height);
				// Demo pictures change in 150-frame slots keyed on timeCounter, which KeyChk
				// advances once per frame.
				if(timeCounter < 150){
				}else if(timeCounter < 300){
					Fmg.drawImage(Ot_Img[1],0,50,this);
				}else if(timeCounter < 450){
					Fmg.drawImage(Ot_Img[1],0,50,this);
				}else if(timeCounter < 600){
					Fmg.drawImage(Ot_Img[1],0,50,this);
				}else if(timeCounter < 750){
					Fmg.drawImage(Ot_Img[2],0,50,this);
				}else if(timeCounter < 900){
					Fmg.drawImage(Ot_Img[3],0,50,this);
				}else if(timeCounter < 1050){
					Fmg.drawImage(Ot_Img[3],0,50,this);
				}else if(timeCounter < 1200){
					Fmg.drawImage(Ot_Img[4],0,50,this);
				}
				break;
			case GMN_TITLE:
				Fmg.drawImage(Ot_Img[0],0,0,this);
				break;
			case GMN_OVER:
				Fmg.setColor(new Color(0,0,0));
				Fmg.fillRect(0,0,size().width,size().height);
				break;
			case GMN_START:
				Fmg.setColor(new Color(0,0,0));
				Fmg.fillRect(0,0,size().width,size().height);
				break;
			case GMN_ENDNG:
				Fmg.setColor(Color.black);
				Fmg.fillRect(0,0,size().width,size().height);
				// comple is 0 when the last stage was skipped for too few lives, which gives a
				// shorter sequence, and 1 after the full game.
				if(comple == 0){
					if(timeCounter < 50){
					}else if(timeCounter < 350){
						Fmg.drawImage(Ot_Img[5],0,50,this);
					}else if(timeCounter < 950){
					}else{
						Fmg.drawImage(Ot_Img[10],0,50,this);
					}
				}else{
					if(timeCounter < 50){
					}else if(timeCounter < 650){
						Fmg.drawImage(Ot_Img[6],0,50,this);
					}else if(timeCounter < 950){
						Fmg.drawImage(Ot_Img[5],0,50,this);
					}else if(timeCounter < 1100){
					}else if(timeCounter < 1250){
						Fmg.drawImage(Ot_Img[7],155,70,this);
					}else if(timeCounter < 1400){
						Fmg.drawImage(Ot_Img[8],155,70,this);
					}else if(timeCounter < 1550){
						Fmg.drawImage(Ot_Img[9],155,70,this);
					}else{
						Fmg.drawImage(Ot_Img[10],0,50,this);
					}
				}
				break;
			default:
				//ステージ画面(ステージ内・死亡・ポーズ・クリア)
				Fmg.setColor(new Color(bgcolor[stageCounter - 1][0][1],bgcolor[stageCounter - 1][1][1],bgcolor[stageCounter - 1][2][1]));
				Fmg.fillRect(0,0,size().width,size().height);
				for(int i = 0;i < 3;i++) imed[i] = bgcolor[stageCounter - 1][i][0] - bgcolor[stageCounter - 1][i][1];
				for(int i = 0;i < 11;i++){
					for(int ii = 0;ii < 3;ii++) rgb[ii] = bgcolor[stageCounter - 1][ii][1] + imed[ii] * i / 11;
					Fmg.setColor(new Color(rgb[0],rgb[1],rgb[2]));
					Fmg.fillRect(0,0,size().width,size().height * (11 - i) / 12);
				}
				
				// The world is only simulated when focused and not paused or clearing, yet it is
				// still drawn, so pausing freezes the last picture.
				if(focusFlg == FCS_ON && gamenStts != GMN_PAUSE && gamenStts != GMN_CLEAR){
					//エネミーの出現
					for(int i = 0;i < 12;i++){
						for(int j = 0;j < 30;j++){
							// Spawns from the rightmost drawn column (g_plc + 24). Once one slot
							// takes an enemy, mp4 is set and the remaining slots skip it. If all
							// 30 slots are busy, nothing is flagged and the spawn is tried again
							// next frame.
							if(enm[j] == null && mp3[24 + g_plc][i] != '0'){
								if(mp4[24 + g_plc][i] == 0){
									enm[j] = new Enemy(mp3[24 + g_plc][i],i);
									mp4[24 + g_plc][i] = 1;
								}
							}
						}
					}
					
					//自機の移動処理
					if(gamenStts == GMN_MAIN || gamenStts == GMN_DEATH) mov = mych.move();
					
					// Moves at most one whole column per frame and stops scrolling once g_plc
					// reaches mapLength - 22.
					if(g_plc < mapLength - 22 && g_plc_min >= 16){
						g_plc_min -= 16;
						g_plc++;
					}
					//自機による攻撃
					if(mych.a_flg == 1){
						if(atc[0] == null) atc[0] = new Atack(0,mych.vecX,0,mych.itmSel);
						else{
							if(atc[0].timer < 15){
								atc[0].move();
							}else{
								mych.a_flg = 0;
								atc[0] = null;
							}
						}
					}
					if(mych.s_flg == 1){
						if(atc[1] == null) atc[1] = new Atack(1,mych.vecX,0,mych.itmSel);
						else{
							if(atc[1].timer < 15){
								//スクロール要素
								if(gamenStts == GMN_MAIN) atc[1].myX = atc[1].myX - mov;
								atc[1].move();
							}else{
								mych.s_flg = 0;
								atc[1] = null;
							}
						}
					}
					
					//エネミ動作
					for(int i = 0;i < 30;i++){
						if(enm[i] != null){
							//スクロール要素
							if(gamenStts == GMN_MAIN) enm[i].myX = enm[i].myX - mov;
							enm[i].move();
						}
					}
					//エネミー攻撃
					loop : for(int i = 0;i < 30;i++){
						if(enm[i] != null){
							if(enm[i].s_flg == 1){
								enm[i].s_flg = 0;
								for(int j = 2;j < 15;j++){
									if(atc[j] == null){
										atc[j] = new Atack(2,0,i,0);
										break loop;
									}
								}
							}
						}
					}
					for(int i = 2;i < 15;i++){
						if(atc[i] != null){
							if(gamenStts == GMN_MAIN) atc[i].myX = atc[i].myX - mov;
							atc[i].move();
							// An enemy shot lives until its timer equals 50.
							if(atc[i].timer == 50) atc[i] = null;
						}
					}
				}
				
				//マップの描写
				for(int i = 0;i < 12;i++){
					for(int j = 0;j < 25;j++){
						if(mp2[j + g_plc][i + 5] != 0){
							Fmg.drawImage(Bg_Img[mp2[j + g_plc][i + 5]],j * 16 - g_plc_min,i * 16,this);
						}
					}
				}
				
				//エネミの描写
				for(int i = 0;i < 30;i++){
					if(enm[i] != null){
						// g_no is used 1-based here, so enemy number n uses the images loaded for
						// property line n - 1.
						Fmg.drawImage(En_Img[enm[i].g_no - 1][enm[i].ptn][enm[i].stts],enm[i].myX,enm[i].myY + 1,this);
					}
				}
				
				//自機キャラの描写
				Fmg.drawImage(Ch_Img[mych.ptn][mych.stts],mych.myX,mych.myY + 1,this);
				
				//攻撃の描写
				for(int i = 0;i < 15;i++){
					if(atc[i] != null){
						// Attacks in stts 0 are not drawn, and the melee attack is hidden while
						// the player is dying. Frames are stored from index 0, hence stts - 1.
						if(atc[i].stts > 0 && !(i == 0 && mych.death != 0)){
							Fmg.drawImage(At_Img[atc[i].kbn][atc[i].sel][atc[i].ptn][atc[i].stts - 1],atc[i].myX,atc[i].myY,this);
						}
					}
				}
				
				//当たり判定
				for(int i = 0;i < 30;i++){
					if(enm[i] != null){
						//攻撃とエネミの接触判定
						for(int j = 0;j < 2;j++){
							if(atc[j] != null){
								if(atc[j].myX - enm[i].myX < enm[i].myWid - 8){
									if(atc[j].myY - enm[i].myY < enm[i].myHgh - 8){
										if(enm[i].myX - atc[j].myX < atc[j].myWid - 8){
											if(enm[i].myY - atc[j].myY < atc[j].myHgh - 8){
												// Dying enemies and item-flagged enemies cannot be
												// damaged. Melee always takes 4 hit points and the
												// sub-weapon takes its dmg, and dropping below 1
												// kills the enemy and banks its score.
												if(enm[i].death == 0 && enm[i].itemFlg == 0){
													enm[i].speed = 0;
													if(j == 0) enm[i].h_point = enm[i].h_point - 4;
													else enm[i].h_point = enm[i].h_point - atc[j].dmg;
													if(enm[i].h_point < 1){
														enm[i].death = 1;
														score += enm[i].score;
														if(score > highScore) highScore = score;
													}
													// Sub-weapon after a hit: with itmSel 2 it turns
													// once into a 48 × 48 blast centred on itself
													// (shifted 16 px up and left) and restarts its
													// timer. With itmSel 0 it is removed. With itmSel 1
													// it keeps flying.
													if(j == 1){
														if(mych.itmSel == 2){
															if(atc[j].ptn != 2){
																atc[j].myX -= 16;
																atc[j].myY -= 16;
																atc[j].myWid = 48;
																atc[j].myHgh = 48;
																atc[j].timer = 0;
																atc[j].ptn = 2;
															}
														}else if(mych.itmSel == 0){
															mych.s_flg = 0;
															atc[j] = null;
														}
													}
												}
											}
										}
									}
								}
							}
						}
						
						//自機とエネミの接触判定
						if(mych.myX - enm[i].myX < enm[i].myWid - 8){
							if(mych.myY - enm[i].myY < enm[i].myHgh - 8){
								if(enm[i].myX - mych.myX < mych.myWid - 8){
									if(enm[i].myY - mych.myY < mych.myHgh - 8){
										if(enm[i].death == 0 && mych.death == 0){
											// Touching an item-flagged enemy collects it and sets
											// clearFlg. KeyChk ends the stage only when that flag
											// is set and the screen is past end_plc.
											if(enm[i].itemFlg == 1){
												enm[i].death = 1;
												clearFlg = 1;
											}else if(muteki == 0){
												mych.death = 1;
												mych.speed = 0;
												mych.g_cnt = 0;
											}
										}
									}
								}
							}
						}
						// del is advanced outside this method, and the slot is freed once it
						// exceeds 20.
						if(enm[i].del > 20) enm[i] = null;
					}
				}
				//自機被弾処理
				if(muteki == 0){
					for(int i = 2;i < 15;i++){
						if(atc[i] != null){
							if(atc[i].myX - mych.myX < mych.myWid - 8){
								if(atc[i].myY - mych.myY < mych.myHgh - 8){
									if(mych.myX - atc[i].myX < atc[i].myWid - 8){
										if(mych.myY - atc[i].myY < atc[i].myHgh - 8){
											if(mych.death == 0){
												mych.death = 1;
												mych.speed = 0;
												mych.g_cnt = 0;
												atc[i] = null;
											}
										}
									}
								}
							}
						}
					}
				}
				// Black bars grow from the top and bottom, each (timeCounter - 30)/50 of the
				// height. At 40 each covers a fifth, and from 55 on they meet.
				if(gamenStts == GMN_CLEAR && timeCounter >= 30){
					Fmg.setColor(new Color(0,0,0));
					Fmg.fillRect(0,0,size().width,size().height * (timeCounter - 30) / 50);
					Fmg.fillRect(0,size().height - size().height * (timeCounter - 30) / 50,size().width,size().height * (timeCounter - 30) / 50);
				}
				break;
		}
		
		switch(gamenStts){
			case GMN_TITLE:
				// Each line is drawn twice, once in black 1 px right and once in colour, to give
				// the text a shadow. The later screens repeat this pattern.
				if(f_img == 0){
					Fmg.setColor(new Color(0,0,0));
					Fmg.drawString("Now Loading....",101,100);
				}else if(f_img == 1){
					Fmg.setColor(new Color(0,0,0));
					Fmg.drawString("Hit Start Btn to Start!!",101,120);
					Fmg.drawString("HighScore:" + highScore,31,15);
					Fmg.drawString("Score:" + score,251,15);
					// The stage selector only appears once the full title-screen key sequence is
					// entered (urawaza 10).
					if(urawaza == 10) Fmg.drawString("Stage----->" + startStage,100,160);
					Fmg.setColor(new Color(255,255,0));
					Fmg.drawString("Hit Start Btn to Start!!",100,120);
					Fmg.drawString("HighScore:" + highScore,30,15);
					Fmg.drawString("Score:" + score,250,15);
					if(urawaza == 10) Fmg.drawString("Stage----->" + startStage,100,160);
				}else{
					Fmg.setColor(new Color(255,255,255));
					Fmg.drawString("Image Load Error!!",100,100);
				}
				break;
			case GMN_DEMO:
				if(timeCounter < 100){
					if(timeCounter < 5) Fmg.setColor(new Color(0,0,0));
					else if(timeCounter < 10) Fmg.setColor(new Color(50,50,50));
					else if(timeCounter < 15) Fmg.setColor(new Color(100,100,100));
					else if(timeCounter < 85) Fmg.setColor(new Color(200,200,200));
					else if(timeCounter < 90) Fmg.setColor(new Color(100,100,100));
					else if(timeCounter < 95) Fmg.setColor(new Color(50,50,50));
					else Fmg.setColor(new Color(0,0,0));
					Fmg.drawString("Sample-Works 2004",120,100);
				}else if(timeCounter < 150){
				}else{
					// Captions cycle every 150 frames: num is the position in the cycle and picks
					// the fade level, and ga picks the caption. At timeCounter 460, num is 10
					// (grey 100) and ga is 2.
					int num = (timeCounter - 150) % 150;
					if(num < 5) Fmg.setColor(new Color(0,0,0));
					else if(num < 10) Fmg.setColor(new Color(50,50,50));
					else if(num < 15) Fmg.setColor(new Color(100,100,100));
					else if(num < 20) Fmg.setColor(new Color(200,200,200));
					else if(num < 130) Fmg.setColor(new Color(255,255,255));
					else if(num < 135) Fmg.setColor(new Color(200,200,200));
					else if(num < 140) Fmg.setColor(new Color(100,100,100));
					else if(num < 145) Fmg.setColor(new Color(50,50,50));
					else Fmg.setColor(new Color(0,0,0));
					int ga = (timeCounter - 150 - num) / 150;
					String Str = "";
					int strX = 0;
					int strY = 0;
					if(ga < 1){
						Str = "むかしむかし・・・";
						strX = 100;
						strY = 180;
					}else if(ga < 2){
						Str = "おさむらいが絶滅した。";
						strX = 110;
						strY = 180;
					}else if(ga < 3){
						Str = "とおもったら";
						strX = 120;
						strY = 180;
					}else if(ga < 4){
						Str = "ひとり生きてた。";
						strX = 130;
						strY = 180;
					}else if(ga < 5){
						Str = "仲間を滅ぼした、";
						strX = 140;
						strY = 180;
					}else if(ga < 6){
						Str = "機械帝国になぐりこみ。";
						strX = 140;
						strY = 180;
					}else if(ga < 7){
						Str = "キャラクターデザイン：やまだたろう";
						strX = 160;
						strY = 160;
					}else{
						Str = "";
						strX = 0;
						strY = 0;
					}
					Fmg.drawString(Str,strX,strY);
				}
				break;
			case GMN_START:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString("HighScore:" + highScore,31,15);
				Fmg.drawString("Score:" + score,251,15);
				// The stage numbered maxStage and the one before it get special labels instead of
				// a number.
				if(stageCounter == maxStage) Fmg.drawString("Last Stage!!!",151,100);
				else if(stageCounter == maxStage - 1) Fmg.drawString("Final Battle!!",151,100);
				else Fmg.drawString("Stage " + stageCounter,151,100);
				Fmg.drawString("MyCh × " + mych.lest,151,130);
				Fmg.setColor(new Color(255,255,0));
				Fmg.drawString("HighScore:" + highScore,30,15);
				Fmg.drawString("Score:" + score,250,15);
				if(stageCounter == maxStage) Fmg.drawString("Last Stage!!!",150,100);
				else if(stageCounter == maxStage - 1) Fmg.drawString("Final Battle!!",150,100);
				else Fmg.drawString("Stage " + stageCounter,150,100);
				Fmg.drawString("MyCh × " + mych.lest,150,130);
				break;
			case GMN_MAIN:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString(itmName[mych.itmSel],31,15);
				Fmg.drawString("Score:" + score,251,15);
				Fmg.drawString("MyCh × " + mych.lest,31,190);
				Fmg.setColor(new Color(255,255,0));
				Fmg.drawString(itmName[mych.itmSel],30,15);
				Fmg.drawString("Score:" + score,250,15);
				Fmg.drawString("MyCh × " + mych.lest,30,190);
				break;
			case GMN_DEATH:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString("death!!",151,100);
				Fmg.drawString(itmName[mych.itmSel],31,15);
				Fmg.drawString("Score:" + score,251,15);
				Fmg.drawString("MyCh × " + mych.lest,31,190);
				Fmg.setColor(new Color(255,0,0));
				Fmg.drawString("death!!",150,100);
				Fmg.setColor(new Color(255,255,0));
				Fmg.drawString(itmName[mych.itmSel],30,15);
				Fmg.drawString("Score:" + score,250,15);
				Fmg.drawString("MyCh × " + mych.lest,30,190);
				break;
			case GMN_OVER:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString("GameOver",151,100);
				Fmg.drawString("HighScore:" + highScore,31,15);
				Fmg.drawString("Score:" + score,251,15);
				Fmg.setColor(new Color(255,0,0));
				Fmg.drawString("GameOver",150,100);
				Fmg.drawString("HighScore:" + highScore,30,15);
				Fmg.drawString("Score:" + score,250,15);
				break;
			case GMN_PAUSE:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString("PAUSE",151,100);
				Fmg.drawString(itmName[mych.itmSel],31,15);
				Fmg.drawString("Score:" + score,251,15);
				Fmg.drawString("MyCh × " + mych.lest,31,190);
				Fmg.setColor(new Color(255,0,0));
				Fmg.drawString("PAUSE",150,100);
				Fmg.setColor(new Color(255,255,0));
				Fmg.drawString(itmName[mych.itmSel],30,15);
				Fmg.drawString("Score:" + score,250,15);
				Fmg.drawString("MyCh × " + mych.lest,30,190);
				break;
			case GMN_CLEAR:
				Fmg.setColor(new Color(0,0,0));
				Fmg.drawString("Stage Clear!!",151,100);
				Fmg.drawString(itmName[mych.itmSel],31,15);
				Fmg.drawString("Score:" + score,251,15);
				Fmg.drawString("MyCh × " + mych.lest,31,190);
				Fmg.setColor(new Color(255,0,0));
				Fmg.drawString("Stage Clear!!",150,100);
				Fmg.setColor(new Color(255,255,0));
				Fmg.drawString(itmName[mych.itmSel],30,15);
				Fmg.drawString("Score:" + score,250,15);
				Fmg.drawString("MyCh × " + mych.lest,30,190);
				break;
			case GMN_ENDNG:
				if(comple == 0){
					Fmg.setColor(new Color(0,0,0));
					Fmg.drawString("MyChを８以上残してクリアすると",31,15);
					Fmg.drawString("ラストステージに進めます。",131,190);
					Fmg.setColor(new Color(255,0,0));
					Fmg.drawString("MyChを８以上残してクリアすると",30,15);
					Fmg.drawString("ラストステージに進めます。",130,190);
					if(timeCounter < 50){
					}else{
						// Same 150-frame fade and caption cycle as the demo, starting after frame
						// 50.
						int num = (timeCounter - 50) % 150;
						if(num < 5) Fmg.setColor(new Color(0,0,0));
						else if(num < 10) Fmg.setColor(new Color(50,50,50));
						else if(num < 15) Fmg.setColor(new Color(100,100,100));
						else if(num < 20) Fmg.setColor(new Color(200,200,200));
						else if(num < 130) Fmg.setColor(new Color(255,255,255));
						else if(num < 135) Fmg.setColor(new Color(200,200,200));
						else if(num < 140) Fmg.setColor(new Color(100,100,100));
						else if(num < 145) Fmg.setColor(new Color(50,50,50));
						else Fmg.setColor(new Color(0,0,0));
						int ga = (timeCounter - 50 - num) / 150;
						String Str = "";
						int strX = 0;
						int strY = 0;
						if(ga < 1){
							Str = "こうして、機械帝国をたおしたサムライは";
							strX = 80;
							strY = 170;
						}else if(ga < 2){
							Str = "仲間の元へ、サムライの魂を持ち帰った。";
							strX = 60;
							strY = 170;
						}else if(ga < 3){
							Str = "Stuff";
							strX = 140;
							strY = 100;
						}else if(ga < 4){
							Str = "キャラクターデザイン：やまだたろう";
							strX = 80;
							strY = 100;
						}else if(ga < 5){
							Str = "プランナー：すずきはなこ";
							strX = 100;
							strY = 100;
						}else if(ga < 6){
							Str = "プログラム：たなかじろう";
							strX = 120;
							strY = 100;
						}else if(ga < 7){
							Str = "2004    Sample-Works";
							strX = 120;
							strY = 170;
						}else{
							Str = "";
							strX = 0;
							strY = 0;
						}
						Fmg.drawString(Str,strX,strY);
					}
				}else{
					if(timeCounter < 50){
					}else{
						int num = (timeCounter - 50) % 150;
						if(num < 5) Fmg.setColor(new Color(0,0,0));
						else if(num < 10) Fmg.setColor(new Color(50,50,50));
						else if(num < 15) Fmg.setColor(new Color(100,100,100));
						else if(num < 20) Fmg.setColor(new Color(200,200,200));
						else if(num < 130) Fmg.setColor(new Color(255,255,255));
						else if(num < 135) Fmg.setColor(new Color(200,200,200));
						else if(num < 140) Fmg.setColor(new Color(100,100,100));
						else if(num < 145) Fmg.setColor(new Color(50,50,50));
						else Fmg.setColor(new Color(0,0,0));
						int ga = (timeCounter - 50 - num) / 150;
						String Str = "";
						int strX = 0;
						int strY = 0;
						if(ga < 1){
							Str = "サムライによって、機械帝国の";
							strX = 80;
							strY = 170;
						}else if(ga < 2){
							Str = "マザーコンピューターは破壊された。";
							strX = 60;
							strY = 170;
						}else if(ga < 3){
							Str = "これで2度と";
							strX = 100;
							strY = 170;
						}else if(ga < 4){
							Str = "機械帝国の侵略はないであろう。";
							strX = 80;
							strY = 170;
						}else if(ga < 5){
							Str = "こうして、機械帝国をたおしたサムライは";
							strX = 80;
							strY = 170;
						}else if(ga < 6){
							Str = "仲間の元へ、サムライの魂を持ち帰った。";
							strX = 60;
							strY = 170;
						}else if(ga < 7){
							Str = "Stuff";
							strX = 140;
							strY = 100;
						}else if(ga < 8){
							Str = "キャラクターデザイン：やまだたろう";
							strX = 80;
							strY = 170;
						}else if(ga < 9){
							Str = "プランナー：すずきはなこ";
							strX = 100;
							strY = 170;
						}else if(ga < 10){
							Str = "プログラム：たなかじろう";
							strX = 120;
							strY = 170;
						}else if(ga < 11){
							Str = "2004    Sample-Works";
							strX = 120;
							strY = 170;
						}else{
							Str = "";
							strX = 0;
							strY = 0;
						}
						Fmg.drawString(Str,strX,strY);
					}
				}
				break;
			default:
				break;
		}
		
		//フォーカス確認表示
		if(focusFlg == FCS_OFF){
			Fmg.setColor(new Color(0,0,0));
			Fmg.drawString("Set Focus!!",151,100);
			Fmg.setColor(new Color(255,0,0));
			Fmg.drawString("Set Focus!!",150,100);
		}
		
		//無敵モード表示
		if(muteki == 1){
			Fmg.setColor(new Color(0,0,0));
			Fmg.drawString("☆",321,190);
			Fmg.setColor(new Color(255,255,0));
			Fmg.drawString("☆",320,190);
		}
		
		Fmg.setColor(new Color(0,0,100));
		Fmg.drawRect(0,0,size().width - 1,size().height - 1);
		// The 30 ms sleep paces the frames, and repaint at the end queues the next paint, so the
		// game loops for as long as the applet runs.
		try{
			Thread.sleep(30);
		}catch(InterruptedException e){
		}
		g.drawImage(Fm,0,0,this);
		repaint();	//再描写
	}
	
	/**
	 * Skips the default clear-then-paint, because paint already covers the whole area with its
	 * off-screen frame.
	 */
	public void update(Graphics g){
		paint(g);
	}
	
	/**
	 * Blocks until every queued image has finished loading or failed. KeyChk calls it from the
	 * first title frame, so that frame waits for all images. An interrupt ends the wait early with
	 * no error.
	 */
	public void dlImage(){
		try {
			mtc.waitForAll();
		}catch(InterruptedException e){
		}
	}
	
	/**
	 * Maps arrow keys and letter or digit keys to button ids. Left and right are exclusive: each
	 * is ignored while the other is held.
	 */
	public boolean keyDown(Event e,int key){
		//キー押下処理
		switch(key){
			case ' ':
			case '7':
				if(button[STT_BTN] == BTN_OFF) button[STT_BTN] = BTN_ON;
				break;
			case 'x':
			case 'X':
			case '0':
				if(button[A_BTN] == BTN_OFF) button[A_BTN] = BTN_ON;
				break;
			case Event.DOWN:
			case '2':
				if(button[DOWN_KEY] == BTN_OFF) button[DOWN_KEY] = BTN_ON;
				break;
			case Event.LEFT:
			case '4':
				//右キーが押されていなければ左キーを受け付ける
				if(button[RIGHT_KEY] == BTN_OFF) button[LEFT_KEY] = BTN_ON;
				break;
			case 'z':
			case 'Z':
			case '5':
				if(button[B_BTN] == BTN_OFF) button[B_BTN] = BTN_ON;
				break;
			case Event.RIGHT:
			case '6':
				//左キーが押されていなければ右キーを受け付ける
				if(button[LEFT_KEY] == BTN_OFF) button[RIGHT_KEY] = BTN_ON;
				break;
			case Event.UP:
			case '8':
				if(button[UP_KEY] == BTN_OFF) button[UP_KEY] = BTN_ON;
				break;
			case 's':
			case 'S':
			case '9':
				if(button[SEL_BTN] == BTN_OFF) button[SEL_BTN] = BTN_ON;
				break;
		}
		repaint();
		return true;
	}

	/**
	 * Any release returns the button to BTN_OFF, which also ends the BTN_WAIT state so the next
	 * press counts.
	 */
	public boolean keyUp(Event e,int key){
		switch(key){
			case ' ':
			case '7':
				button[STT_BTN] = BTN_OFF;
				break;
			case 'x':
			case 'X':
			case '0':
				button[A_BTN] = BTN_OFF;
				break;
			case Event.DOWN:
			case '2':
				button[DOWN_KEY] = BTN_OFF;
				break;
			case Event.LEFT:
			case '4':
				button[LEFT_KEY] = BTN_OFF;
				break;
			case 'z':
			case 'Z':
			case '5':
				button[B_BTN] = BTN_OFF;
				break;
			case Event.RIGHT:
			case '6':
				button[RIGHT_KEY] = BTN_OFF;
				break;
			case Event.UP:
			case '8':
				button[UP_KEY] = BTN_OFF;
				break;
			case 's':
			case 'S':
			case '9':
				button[SEL_BTN] = BTN_OFF;
				break;
		}
		repaint();
		return true;
	}
	
	/**
	 * Clicking the applet is what sets focusFlg, which paint needs before it simulates the world.
	 */
	public boolean mouseDown(Event e,int x,int y){
		focusFlg = FCS_ON;
		repaint();
		return true;
	}
	
	/**
	 * All buttons are released on focus loss, so a key let go while the applet was unfocused
	 * cannot stay held.
	 */
	public boolean lostFocus(Event e,Object arg){
		focusFlg = FCS_OFF;
		for(int i = 0;i < 10;i++) button[i] = BTN_OFF;
		repaint();
		return true;
	}
	
	/**
	 * Advances the screen state machine once per frame. States that time out count frames in
	 * timeCounter, which is reset on every transition that needs it.
	 */
	void KeyChk(){
		switch(gamenStts){
			case GMN_TITLE:	//タイトル
				// The first title frame blocks in dlImage, then records whether any image failed.
				// With f_img 2 the title screen never reacts to keys.
				if(f_img == 0){
					dlImage();
					if(mtc.isErrorAny() == false) f_img = 1;
					else f_img = 2;
				}else if(f_img == 1){
					// Each correct press of the sequence (up, up, down, down, left, right, left,
					// right, B, A) advances urawaza by one and consumes the key. A wrong key
					// leaves progress unchanged. At 10, up and down choose startStage within
					// 1..maxStage.
					if(urawaza == 0 && button[UP_KEY] == BTN_ON){
						urawaza = 1;
						button[UP_KEY] = BTN_WAIT;
					}else if(urawaza == 1 && button[UP_KEY] == BTN_ON){
						urawaza = 2;
						button[UP_KEY] = BTN_WAIT;
					}else if(urawaza == 2 && button[DOWN_KEY] == BTN_ON){
						urawaza = 3;
						button[DOWN_KEY] = BTN_WAIT;
					}else if(urawaza == 3 && button[DOWN_KEY] == BTN_ON){
						urawaza = 4;
						button[DOWN_KEY] = BTN_WAIT;
					}else if(urawaza == 4 && button[LEFT_KEY] == BTN_ON){
						urawaza = 5;
						button[LEFT_KEY] = BTN_WAIT;
					}else if(urawaza == 5 && button[RIGHT_KEY] == BTN_ON){
						urawaza = 6;
						button[RIGHT_KEY] = BTN_WAIT;
					}else if(urawaza == 6 && button[LEFT_KEY] == BTN_ON){
						urawaza = 7;
						button[LEFT_KEY] = BTN_WAIT;
					}else if(urawaza == 7 && button[RIGHT_KEY] == BTN_ON){
						urawaza = 8;
						button[RIGHT_KEY] = BTN_WAIT;
					}else if(urawaza == 8 && button[B_BTN] == BTN_ON){
						urawaza = 9;
						button[B_BTN] = BTN_WAIT;
					}else if(urawaza == 9 && button[A_BTN] == BTN_ON){
						urawaza = 10;
						button[A_BTN] = BTN_WAIT;
					}else if(urawaza == 10 && button[UP_KEY] == BTN_ON){
						startStage++;
						if(startStage > maxStage) startStage = maxStage;
						button[UP_KEY] = BTN_WAIT;
					}else if(urawaza == 10 && button[DOWN_KEY] == BTN_ON){
						startStage--;
						if(startStage < 1) startStage = 1;
						button[DOWN_KEY] = BTN_WAIT;
					}
					// Invincibility can only be turned on while stage 7 is selected.
					if(urawaza == 10 && startStage == 7){
						if(button[B_BTN] == BTN_ON){
							muteki = 1;
							button[B_BTN] = BTN_WAIT;
						}
					}
					if(button[STT_BTN] == BTN_ON){	//スタートボタン接触判定
						stageCounter = startStage;
						g_plc = stt_plc[stageCounter - 1];
						gamenStts = GMN_DEMO;
						timeCounter = 0;
						button[STT_BTN] = BTN_WAIT;
					}
				}
				break;
			case GMN_DEMO:	//デモ画面・ＯＰ
				timeCounter++;
				if(button[STT_BTN] == BTN_ON){
					button[STT_BTN] = BTN_WAIT;
					gamenStts = GMN_START;
					timeCounter = 0;
					break;
				}
				// The demo plays for 1260 frames unless Start skips it.
				if(timeCounter > 1260){
					gamenStts = GMN_START;
					timeCounter = 0;
				}
				break;
			case GMN_START:	//ステージスタート
				timeCounter++;
				if(timeCounter > 60){
					gamenStts = GMN_MAIN;
					timeCounter = 0;
				}
				// Enemies are cleared on every frame of the stage-start screen.
				for(int i = 0;i < 30;i++) enm[i] = null;
				break;
			case GMN_MAIN:	//ステージ内
				if(button[STT_BTN] == BTN_ON){	//スタートボタン接触判定
					gamenStts = GMN_PAUSE;
					button[STT_BTN] = BTN_WAIT;
				}else{
					// BTN_WAIT is only set when a jump starts, so holding A while airborne starts
					// a new jump as soon as j_flg returns to 0.
					if(button[A_BTN] == BTN_ON){	//ＡＢボタン接触判定
						if(mych.j_flg == 0){
							mych.j_flg = 1;
							button[A_BTN] = BTN_WAIT;
							mych.j_fst = 0;
						}
					}
					// One B press arms both the melee attack and the sub-weapon. Either is skipped
					// while still active.
					if(button[B_BTN] == BTN_ON){
						if(mych.a_flg == 0) mych.a_flg = 1;
						if(mych.s_flg == 0) mych.s_flg = 1;
						button[B_BTN] = BTN_WAIT;
					}
					if(button[LEFT_KEY] == BTN_ON){	//左キー接触判定
						mych.maxSp = -6;
					}else if(button[RIGHT_KEY] == BTN_ON){	//右キー接触判定
						mych.maxSp = 6;
					}else{
						mych.maxSp = 0;
					}
				}
				//自機が死んだ
				if(mych.death == 1){
					gamenStts = GMN_DEATH;
					timeCounter = 0;
				}
				//クリア時
				if(g_plc > end_plc[stageCounter - 1] && clearFlg == 1){
					gamenStts = GMN_CLEAR;
					timeCounter = 0;
					clearFlg = 0;
				}
				break;
			case GMN_ENDNG:	//ラストステージメッセージ
				timeCounter++;
				// The endings last 1200 or 1900 frames, then the game resets to the title screen.
				if((timeCounter > 1200 && comple == 0) || (timeCounter > 1900 && comple == 1)){
					gamenStts = GMN_TITLE;
					Start();
				}
				break;
			case GMN_DEATH:	//自機死亡処理
				timeCounter++;
				// After 60 frames the player respawns, and the lives count decides between another
				// try and game over.
				if(timeCounter > 60){
					reStart();
					if(mych.lest > 0) gamenStts = GMN_START;	//ステージを再ロード
					else gamenStts = GMN_OVER;	//ゲームオーバー
				}
				break;
			case GMN_OVER:	//ゲームオーバー画面
				timeCounter++;
				if(timeCounter > 120){
					gamenStts = GMN_TITLE;
					Start();
				}
				break;
			case GMN_PAUSE:	//ポーズ
				if(button[STT_BTN] == BTN_ON){
					gamenStts = GMN_MAIN;
					button[STT_BTN] = BTN_WAIT;
				}
				if(button[B_BTN] == BTN_ON){
					// B in pause cycles the sub-weapon through 0, 1 and 2.
					mych.itmSel++;
					if(mych.itmSel > 2) mych.itmSel = 0;
					button[B_BTN] = BTN_WAIT;
				}
				break;
			case GMN_CLEAR:	//ステージクリア
				timeCounter++;
				// After 80 frames the stage number and lives both go up. Going past maxStage plays
				// the full ending. Reaching stage maxStage needs at least 8 lives, otherwise the
				// short ending plays. For example, with maxStage 8, clearing stage 7 with 7 lives
				// ends the game there.
				if(timeCounter > 80){
					gamenStts = GMN_START;
					stageCounter++;
					mych.lest++;
					timeCounter = 0;
					if(stageCounter > maxStage){
						comple = 1;
						gamenStts = GMN_ENDNG;
					}else if(stageCounter > maxStage - 1){
						if(mych.lest >= 8){
							comple = 1;
							gamenStts = GMN_START;
							nxStart();
						}else gamenStts = GMN_ENDNG;
					}
					else{
						gamenStts = GMN_START;
						nxStart();
					}
				}
				break;
			default:
				break;
		}
	}
	
	//マップ当たり判定
	public static char charChk(int px,int py,int chk){
		//chk:0以外なら無敵モード時は地面のみ判定
		int em = 0;	//x座標のマス内の端数
		int ii = 0;	//x座標のマス番号
		int x = 0;	//マップｘ軸変数
		int y = 0;	//マップｙ軸変数
		// Converts a screen pixel to a map cell, adding the scroll. For px 37, py 50, g_plc 10,
		// g_plc_min 12: em is 5, ii is 2, and 5 + 12 ≥ 16 gives x 13. y is 50/16 + 5 = 8.
		em = px % 16;
		ii = (px - em) / 16;
		if(em + g_plc_min >= 16) x = ii + g_plc + 1;
		else x = ii + g_plc;
		y = py / 16 + 5;
		//デバグ処理(乗り越え無敵)
		if(muteki != 0 && chk != 0){
			if(y >= 16) return '1';
			else return '0';
		}else{
			// Out-of-range cells read as passable.
			if(x < 0 || x > mapLength || y < 0 || y > 19) return '0';
			else return mp1[x][y];
		}
	}
	
	//Char→Int変換
	public int toInt(char c){
		// Digits map to 0..9 and letters from 'a' onward to 10 and up. For example, 'a' is 97 - 48
		// = 49, minus 39, which gives 10.
		int i = c - 48;
		if(i > 48) i -= 39;
		return i;
	}
	
	//ゼロ連結
	public String zeroPlus(String st, int len){
		// Pads on the left to len characters, so ("7", 2) gives "07". Longer strings are returned
		// unchanged.
		while(st.length() < len){
			st = "0" + st;
		}
		return st;
	}
}
