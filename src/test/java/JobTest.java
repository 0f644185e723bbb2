/*
 * Drives jobs of the game end to end through Play, which builds a hidden Act with a proxy host and
 * advances one frame per paint() call. Each test first calls Play.open or Play.play, then steers
 * with key, mouse and focus events and by setting Act's static fields directly. It then checks the
 * screen state (gamenStts), the player and the score after a counted number of frames. Loops that
 * wait for a state change have a frame limit, so a missed transition fails the assertion rather
 * than hanging.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of the game (shared/JOBS.md), played through Act's own frames and keys.
 */
class JobTest{
	/**
	 * Read when JUnit builds the test instance, before that test's own Play.open, so it names the
	 * player object Act.mych holds at that moment.
	 */
	MyCh m = Act.mych;

	/**
	 * Opens the game three ways: with every image, with ot_05.gif swapped for none.gif, and with
	 * map.txt and enm.txt read from a temporary document base.
	 */
	@Test
	void loadAndTitle(@TempDir Path d) throws Exception{
		Play.open();
		assertEquals(7,Act.maxStage);
		Play.run(1);
		assertEquals(1,Act.f_img);	//Hit Start Btn to Start!!
		Play.key(' ');
		assertEquals(Act.GMN_DEMO,Act.gamenStts);
		Play.open("ot_05.gif",null);
		Play.run(1);
		assertEquals(2,Act.f_img);	//Image Load Error!!
		Play.key(' ');
		assertEquals(Act.GMN_TITLE,Act.gamenStts);
		//画像フラグが7つしかない19文字の行は画像を読まない
		Files.copy(Path.of(Act.class.getResource("map.txt").toURI()),d.resolve("map.txt"));
		Files.writeString(d.resolve("enm.txt"),"1100221000011111111\n");
		Play.open(null,d.toUri().toURL());
		Play.run(1);
		assertEquals(1,Act.f_img);
	}

	/**
	 * Losing focus turns focusFlg off and releases the held right key. A right press made while
	 * unfocused leaves myX at 80 for ten frames, and after a mouse press ten more frames move it
	 * past 80 with no new key event.
	 */
	@Test
	void focus(){
		Play.play();
		Play.act.keyDown(null,Event.RIGHT);
		Play.act.lostFocus(null,null);
		assertEquals(Act.FCS_OFF,Act.focusFlg);
		assertEquals(Act.BTN_OFF,Act.button[Act.RIGHT_KEY]);
		Play.act.keyDown(null,Event.RIGHT);
		Play.run(10);
		assertEquals(80,m.myX);
		Play.act.mouseDown(null,0,0);
		Play.run(10);
		assertTrue(m.myX > 80);
	}

	/**
	 * Space one frame after the mouse press leads from the title to the demo. Setting timeCounter
	 * to 1259 keeps the demo for one frame and starts stage 1 with 5 lives on the next. START
	 * lasts 60 more frames and gives way to MAIN on the 61st.
	 */
	@Test
	void startGame(){
		Play.open();
		Play.act.mouseDown(null,0,0);
		Play.run(1);
		Play.key(' ');
		Act.timeCounter = 1259;
		Play.run(1);
		assertEquals(Act.GMN_DEMO,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_START,Act.gamenStts);
		assertEquals(1,Act.stageCounter);
		assertEquals(5,m.lest);
		Play.run(60);
		assertEquals(Act.GMN_START,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_MAIN,Act.gamenStts);
	}

	/**
	 * Eight frames of right reach speed 6, and a jump at that speed gives up 14 and myY 130 after
	 * one frame. With x released and right still held, the run ends at myX 200 in the first pit
	 * after the view has scrolled at least 5 columns.
	 */
	@Test
	void runJumpScrollFall(){
		Play.play();
		Play.act.keyDown(null,Event.RIGHT);
		Play.run(8);
		assertEquals(6,m.speed);
		Play.act.keyDown(null,'x');
		Play.run(1);
		assertEquals(14,m.up);
		assertEquals(130,m.myY);
		Play.act.keyUp(null,'x');
		for(int i = 0;i < 200 && Act.gamenStts == Act.GMN_MAIN;i++) Play.run(1);
		assertEquals(Act.GMN_DEATH,Act.gamenStts);	//最初の穴
		assertEquals(200,m.myX);
		assertTrue(Act.g_plc >= 5);
	}

	@Test
	void attack(){
		Play.play();
		// Places a fresh enemy at x 120 so that the first z press hits it.
		Act.enm[0] = new Enemy('1',10);
		Act.enm[0].myX = 120;
		Play.key('z');
		assertEquals(1,Act.enm[0].death);
		assertEquals(100,Act.score);
		assertEquals(100,Act.highScore);
		assertNotNull(Act.atc[0]);
		assertEquals(104,Act.atc[1].myX);	//Normal
		Play.run(1);
		// The normal shot advances 12 pixels in one frame.
		assertEquals(104 + 12,Act.atc[1].myX);
	}

	/**
	 * While paused, holding right does not move the player. Each z press steps itmSel through 1, 2
	 * and back to 0.
	 */
	@Test
	void pauseAndSubWeapon(){
		Play.play();
		Play.key(' ');
		assertEquals(Act.GMN_PAUSE,Act.gamenStts);
		Play.act.keyDown(null,Event.RIGHT);
		Play.run(5);
		assertEquals(80,m.myX);
		for(int i : new int[]{1,2,0}){
			Play.key('z');
			assertEquals(i,m.itmSel);
		}
		Play.key(' ');
		assertEquals(Act.GMN_MAIN,Act.gamenStts);
	}

	@Test
	void enemiesSpawnShootAndKill(){
		Play.play();
		Act.g_plc = 24;	//48列目の撃つ敵が右端に来る
		Play.run(1);
		Enemy e = Act.enm[0];
		assertEquals(2,e.g_no);
		assertTrue(e.myX > 380);
		// Waits for the spawned enemy's first shot. It flies straight left at 4 pixels a frame.
		for(int i = 0;i < 60 && Act.atc[2] == null;i++) Play.run(1);
		assertEquals(-4,Act.atc[2].mvX);
		assertEquals(0,Act.atc[2].mvY);
		Play.act.keyDown(null,Event.RIGHT);
		for(int i = 0;i < 300 && Act.gamenStts == Act.GMN_MAIN;i++) Play.run(1);
		assertEquals(Act.GMN_DEATH,Act.gamenStts);
	}

	/**
	 * With death set, DEATH lasts 61 frames and the next frame restarts with 4 lives at column 32.
	 * With one life left, game over comes after 62 frames and holds 120 more. The title then
	 * clears the score but keeps the high score.
	 */
	@Test
	void deathRestartGameOver(){
		Play.play();
		Act.g_plc = 40;
		m.death = 1;
		Play.run(61);
		assertEquals(Act.GMN_DEATH,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_START,Act.gamenStts);
		assertEquals(4,m.lest);
		assertEquals(32,Act.g_plc);	//途中の 'p'
		Play.toMain();
		Act.score = Act.highScore = 300;
		m.lest = 1;
		m.death = 1;
		Play.run(62);
		assertEquals(Act.GMN_OVER,Act.gamenStts);
		Play.run(120);
		assertEquals(Act.GMN_OVER,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_TITLE,Act.gamenStts);
		assertEquals(0,Act.score);
		assertEquals(300,Act.highScore);
	}

	@Test
	void stageClear(){
		Play.play();
		// muteki keeps the run to the item from ending early.
		Act.muteki = 1;
		Act.g_plc = 42;	//66列目のアイテムが右端に来る
		Play.act.keyDown(null,Event.RIGHT);
		for(int i = 0;i < 300 && Act.gamenStts == Act.GMN_MAIN;i++) Play.run(1);
		assertEquals(Act.GMN_CLEAR,Act.gamenStts);
		assertTrue(Act.g_plc > Act.end_plc[0]);
		// 81 frames finish the clear: stage 2 starts with one more life, and the view is at that
		// stage's start column.
		Play.run(81);
		assertEquals(Act.GMN_START,Act.gamenStts);
		assertEquals(2,Act.stageCounter);
		assertEquals(6,m.lest);
		assertEquals(1000 + 6 * 200,Act.score);
		assertEquals(Act.stt_plc[1],Act.g_plc);
	}

	@Test
	void shortEnding(){
		Play.play();
		// Six lives at the end of stage 6 give the short ending, comple 0, which returns to the
		// title on the frame after timeCounter passes 1200.
		Play.cleared(6,6);
		assertEquals(Act.GMN_ENDNG,Act.gamenStts);
		assertEquals(0,Act.comple);
		Act.timeCounter = 1199;
		Play.run(1);
		assertEquals(Act.GMN_ENDNG,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_TITLE,Act.gamenStts);
	}

	@Test
	void titleCode(){
		Play.open();
		Play.run(1);
		// The ten-key code sets urawaza to 10. Seven UP presses then set startStage to 7, and z
		// turns on muteki.
		for(int k : new int[]{Event.UP,Event.UP,Event.DOWN,Event.DOWN,Event.LEFT,Event.RIGHT,Event.LEFT,Event.RIGHT,'z','x'}) Play.key(k);
		assertEquals(10,Act.urawaza);
		for(int i = 0;i < 7;i++) Play.key(Event.UP);
		assertEquals(7,Act.startStage);
		Play.key('z');
		assertEquals(1,Act.muteki);
		Play.act.mouseDown(null,0,0);
		Play.key(' ');
		Play.key(' ');
		Play.toMain();
		assertEquals(7,Act.stageCounter);
		Play.act.keyDown(null,Event.RIGHT);
		Play.run(150);	//穴も敵も越えていく
		assertEquals(Act.GMN_MAIN,Act.gamenStts);
		assertTrue(Act.g_plc > Act.stt_plc[6] + 40);
	}
}
