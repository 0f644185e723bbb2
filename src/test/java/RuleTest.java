/*
 * Checks single rules of Act, Enemy, MyCh and Atack, mostly by calling them directly on the data
 * that Play.open loads before each test. Worked positions use 16-pixel cells, so a pixel x maps to
 * column x / 16 + g_plc and a pixel y maps to row y / 16. The last two tests step frames through
 * Play to check the rules for choosing the ending and for entering the title code.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, over the shipped map: stage 1 has ground on row 11, pits at
 * columns 20-22 and 52-53, a step on row 10 at columns 44-46, 'p' at 32 and 'z' at 70.
 */
class RuleTest{
	MyCh m = Act.mych;

	/**
	 * Every test starts from a new Act built and initialised by Play.open.
	 */
	@BeforeEach
	void open(){
		Play.open();
	}

	@Test
	void charChkMapsPixelsToCells(){
		Act.g_plc = 17;
		// At x 40, 40 / 16 = 2 columns past g_plc 17 gives column 19. At y 176, 176 / 16 gives row
		// 11.
		assertEquals('1',Act.charChk(40,176,0));	//19列目の地面
		Act.g_plc_min = 10;
		assertEquals('0',Act.charChk(40,176,0));	//8 + 10 > 16:20列目の穴
		Act.g_plc = 0;
		assertEquals('0',Act.charChk(-20,176,0));	//マップの外
		assertEquals('0',Act.charChk(0,400,0));
		Act.g_plc = 40;
		Act.g_plc_min = 0;
		assertEquals('1',Act.charChk(64,160,1));	//44列目の段
		Act.muteki = 1;
		// With muteki, the flag-1 check drops the step on row 10 and reads only the bottom row,
		// where even the pit at column 20 counts as ground.
		assertEquals('0',Act.charChk(64,160,1));	//無敵:一番下の行だけ
		assertEquals('1',Act.charChk(64,160,0));
		Act.g_plc = 0;
		assertEquals('1',Act.charChk(320,176,1));	//穴も地面になる
	}

	@Test
	void toIntReadsDigitsAndLetters(){
		// Digits give their value and letters count on from 10 at 'a', the same in Act and Enemy.
		assertEquals(7,Play.act.toInt('7'));
		assertEquals(10,Play.act.toInt('a'));
		assertEquals(7,new Enemy().toInt('7'));
		assertEquals(10,new Enemy().toInt('a'));
	}

	@Test
	void enemyDecodesItsLine(){
		Act.En_Prp[0] = "321142325612000000001";
		Enemy e = new Enemy('1',3);
		assertEquals(-3,e.maxSp);
		assertEquals(2,e.cornf);
		assertEquals(1,e.popf);
		assertEquals(1,e.flyf);
		assertEquals(32,e.myWid);
		assertEquals(16,e.myHgh);
		assertEquals(17,e.h_point);
		assertEquals(40,e.inter);
		assertEquals(5,e.shtX);
		assertEquals(6,e.shtY);
		assertEquals(1200,e.score);
		assertEquals(1,e.itemFlg);
		// The second constructor argument 3 places the enemy three 16-pixel rows down, at y 48.
		assertEquals(48,e.myY);
	}

	@Test
	void enemyMovesAsItsRowSays(){
		Enemy w = new Enemy('1',10);	//歩く:崖で向きを変える
		Enemy j = new Enemy('3',10);	//崖で跳ぶ
		Enemy f = new Enemy('5',9);	//飛ぶ:地形を抜ける
		Enemy s = new Enemy('2',9);	//撃つ:20フレームごと
		w.myX = j.myX = 372;
		f.myX = 200;
		int jumped = 0;
		// The shooter's s_flg stays 0 for the first 19 moves and becomes 1 on the 20th.
		for(int i = 0;i < 20;i++){
			w.move();
			j.move();
			f.move();
			s.move();
			if(j.up > 0) jumped++;
			if(i < 19) assertEquals(0,s.s_flg);
		}
		assertTrue(w.maxSp > 0);
		assertEquals(160,w.myY);
		assertTrue(jumped > 0);
		assertTrue(j.maxSp < 0);
		assertEquals(144,f.myY);
		assertEquals(1,s.s_flg);
		Enemy h = new Enemy('4',10);	//跳ねる:着地のたびに
		int hops = 0;
		for(int i = 0,was = 0;i < 40;i++){
			h.move();
			// Counts a hop each time up turns positive after being zero or less.
			if(h.up > 0 && was <= 0) hops++;
			was = h.up;
		}
		assertTrue(hops > 1);
	}

	@Test
	void myChJumpsByRunSpeedAndLands(){
		// Run speeds 0, 3 and 6 give jump heights 10, 12 and 14.
		for(int[] c : new int[][]{{0,10},{3,12},{6,14}}){
			m.defSet();
			m.speed = m.maxSp = c[0];
			m.j_flg = 1;
			m.move();
			assertEquals(c[1],m.up);
		}
		m.defSet();
		m.myY = 100;
		m.j_flg = m.j_fst = 1;
		for(int i = 0;i < 30;i++) m.move();
		assertEquals(144,m.myY);
		assertEquals(0,m.j_flg);
		assertEquals(0,m.up);
		Act.g_plc = 40;	//段が x 64 に
		m.myX = 0;
		m.maxSp = 6;
		// The step at x 64 stops the running player at x 32.
		for(int i = 0;i < 20;i++) m.move();
		assertEquals(32,m.myX);
	}

	@Test
	void enemyShotAimsAtThePlayer(){
		Enemy e = Act.enm[0] = new Enemy('6',5);
		e.myX = 200;
		e.shtX = 2;
		// Each row lists the player's x and y, then the expected mvX and mvY; all shots leave from
		// 200 + shtX = 202 while the enemy faces left.
		int[][] c = {{80,144,-3,3},{80,20,-3,-3},{300,80,4,0},{205,84,-4,0},{200,200,0,4}};
		for(int[] k : c){
			m.myX = k[0];
			m.myY = k[1];
			Atack a = new Atack(2,0,0,0);
			assertEquals(k[2],a.mvX);
			assertEquals(k[3],a.mvY);
			assertEquals(202,a.myX);
		}
		e.vecX = 0;
		assertEquals(222,new Atack(2,0,0,0).myX);	//右向きは右端から
	}

	@Test
	void subWeaponsFlyAsTheirKind(){
		m.myX = 150;
		m.myY = 170;	//弾の高さに 44列目の段
		Act.g_plc = 30;
		Atack n = new Atack(1,0,0,0);
		for(int i = 0;i < 6;i++) n.move();
		// The normal shot meets the step on row 10 within six moves and sets timer 20.
		assertEquals(20,n.timer);	//タイルで消える
		m.myY = 144;
		Act.g_plc = 0;
		Atack b = new Atack(1,0,0,1);
		int far = 0;
		// The boomerang goes past x 200 and comes back, and its timer reaches 15.
		for(int i = 0;i < 60 && b.timer != 15;i++){
			b.move();
			far = Math.max(far,b.myX);
		}
		assertEquals(15,b.timer);	//戻ってきた
		assertTrue(far > 200);
		Atack c = new Atack(1,0,0,2);
		for(int i = 0;i < 30 && c.ptn != 2;i++) c.move();
		assertEquals(2,c.ptn);	//地面で爆発
		assertEquals(48,c.myWid);
		assertEquals(48,c.myHgh);
	}

	@Test
	void clearBonusAndRestart(){
		Act.stageCounter = 3;
		m.lest = 5;
		// Clearing stage 3 with 5 lives scores 3000 and moves to the next stage's start column.
		// Restarting before the midpoint returns there and costs one life.
		Play.act.nxStart();
		assertEquals(3000,Act.score);
		assertEquals(3000,Act.highScore);
		assertEquals(Act.stt_plc[2],Act.g_plc);
		Act.g_plc = Act.stt_plc[2] + 10;	//途中より手前
		Play.act.reStart();
		assertEquals(Act.stt_plc[2],Act.g_plc);
		assertEquals(4,m.lest);
	}

	@Test
	void eightLivesOpenTheLastStageAndTheFullEnding(){
		Play.play();
		// Seven lives at the end of stage 6 open stage 7. Eight lives at the end of stage 7 give
		// the full ending, comple 1, which lasts until timeCounter passes 1900.
		Play.cleared(6,7);
		assertEquals(Act.GMN_START,Act.gamenStts);
		assertEquals(7,Act.stageCounter);	//Last Stage!!!
		Play.cleared(7,8);
		assertEquals(Act.GMN_ENDNG,Act.gamenStts);
		assertEquals(1,Act.comple);
		Act.timeCounter = 1899;
		Play.run(1);
		assertEquals(Act.GMN_ENDNG,Act.gamenStts);
		Play.run(1);
		assertEquals(Act.GMN_TITLE,Act.gamenStts);
	}

	@Test
	void titleCodeKeepsItsStepOnAnotherKey(){
		Play.run(1);
		Play.key(Event.UP);
		Play.key(Event.UP);
		// A wrong key keeps urawaza at 2, so the DOWN after it still counts as the third step.
		Play.key(Event.LEFT);
		assertEquals(2,Act.urawaza);
		Play.key(Event.DOWN);
		assertEquals(3,Act.urawaza);
	}
}
