/**
 * Models one attack object whose kind, kbn, picks its behaviour: 0 is a 32-pixel hitbox that
 * follows the player, 1 is a 16-pixel thrown shot whose path sel chooses, and any other value is
 * an 8-pixel enemy shot launched from Act.enm[no] toward Act.mych. The constructor fixes size,
 * damage and, for enemy shots, the spawn point and velocity. move is then called once per frame to
 * advance position, timer and the animation fields stts and g_cnt. Tile hits come from
 * Act.charChk, where any result other than '0' counts as solid.
 */
public class Atack {
	public int myX;
	public int myY;
	public int mvX;
	public int mvY;
	public int ptn;
	public int kbn;
	public int no;
	public int ptnCount;
	public int stts;
	public int timer;
	public int g_ptn;
	public int g_cnt;
	public int myWid;
	public int myHgh;
	public int sel;
	public int dmg;
	public int del;
	public Atack(int kb, int ptn, int no,int sel){
		kbn = kb;
		this.ptn = ptn;
		this.no = no;
		this.sel = sel;
		ptnCount = 0;
		stts = 0;
		timer = 0;
		g_ptn = 0;
		del = 0;

		// sel 0 gives damage 3, sel 1 and 2 give 1, and any other value leaves dmg at 0.
		switch(this.sel){
			case 0:
			dmg = 3;
			break;
			case 1:
			dmg = 1;
			break;
			case 2:
			dmg = 1;
			break;
		}//end of switch

		if(kbn == 0){
			myX = 0;
			myY = 0;
			myWid = 32;
			myHgh = 32;
			mvX = 0;
			mvY = 0;
		}else if(kbn ==1){
			myX = 0;
			myY = 0;
			myWid = 16;
			myHgh = 16;
			mvX = 0;
			mvY = 0;
		}else{	//エネミー
			myWid = 8;
			myHgh = 8;
			// vecX 0 is the enemy's right-facing state, so the shot offset is mirrored from its
			// right edge: for myX 100, width 32 and shtX 4, the shot starts at 100+32-4-8 = 120.
			if(Act.enm[this.no].vecX == 0){
				myX = Act.enm[this.no].myX + Act.enm[this.no].myWid - Act.enm[this.no].shtX - myWid;
				myY = Act.enm[this.no].myY + Act.enm[this.no].shtY;
			}else{
				myX = Act.enm[this.no].myX + Act.enm[this.no].shtX;
				myY = Act.enm[this.no].myY + Act.enm[this.no].shtY;
			}
			// Each axis has an 8-pixel dead zone: off on both axes gives a 3-pixel diagonal, off
			// on one gives 4 straight, and inside both the shot flies left at 4.
			if(Act.mych.myX - Act.enm[this.no].myX > 8){
				if(Act.mych.myY - Act.enm[this.no].myY > 8){
					mvX = 3;
					mvY = 3;
				}else if(Act.mych.myY - Act.enm[this.no].myY < -8){
					mvX = 3;
					mvY = -3;
				}else{
					mvX = 4;
					mvY = 0;
				}
			}else if(Act.mych.myX - Act.enm[this.no].myX < -8){
				if(Act.mych.myY - Act.enm[this.no].myY > 8){
					mvX = -3;
					mvY = 3;
				}else if(Act.mych.myY - Act.enm[this.no].myY < -8){
					mvX = -3;
					mvY = -3;
				}else{
					mvX = -4;
					mvY = 0;
				}
			}else{
				if(Act.mych.myY - Act.enm[this.no].myY > 8){
					mvX = 0;
					mvY = 4;
				}else if(Act.mych.myY - Act.enm[this.no].myY < -8){
					mvX = 0;
					mvY = -4;
				}else{
					mvX = -4;
					mvY = 0;
				}
			}//end of if-else
		}//end of if-else
	}//コンストラクタ
	public void move(){
		if(kbn == 0){
			if(Act.mych.j_flg == 0 && Act.mych.vecY == 0){
				sel = 0;
			}else{
				sel = 1;
			}
			timer++;
			if(ptn == 0){
				myX = Act.mych.myX + 16;
			}else{
				myX = Act.mych.myX - 16;
			}//end of if-else
			myY = Act.mych.myY;
			// timer is incremented first, so frames 1–2 give stts 1, 3–5 give 2, 6–8 give 3, and
			// later frames give 4.
			if(timer == 0){
				stts = 0;
			}else if(timer < 3){
				stts = 1;
			}else if(timer < 6){
				stts = 2;
			}else if(timer < 9){
				stts = 3;
			}else{
				stts = 4;
			}
		}else if(kbn == 1){//飛ぶ気弾
			switch(sel){
				case 0: //直線的に飛ぶ気弾
					timer++;
					if(timer == 1){
						if(ptn == 0){
							myX = Act.mych.myX + 24;
						}else{
							myX = Act.mych.myX - 8;
						}//end of if-else
						myY = Act.mych.myY - 8;
					}else{
						if(ptn == 0){
							myX += 12;
						}else{
							myX -= 12;
						}//end of if-else
						if(timer < 3){
							myY += 2;
						}//end of if
					}//end of if-else
					// The test samples the shot's centre pixel, and a hit jumps timer to 20.
					if(Act.charChk(myX + myWid/2-1,myY + myHgh/2-1,0) != '0'){
						timer = 20;
					}
				break;
				case 1: //弧を描いた後にプレイヤーへ戻る気弾
					// timer holds at 14, the homing phase, until capture sets it to 15.
					if(timer != 14){
						timer++;
					}//end of if
					if(timer == 1){
						if(ptn == 0){
							myX = Act.mych.myX + 24;
						}else{
							myX = Act.mych.myX - 8;
						}//end of if-else
						myY = Act.mych.myY - 8;
					}else if(timer == 14){

						// The shot steps 6 across and 3 down or up toward the point (player
						// myX+16, myY+8) while more than 8 off; being within 9 on both axes ends
						// homing.
						if((Act.mych.myX + 16) - (myX + 8) > 8){
							myX += 6;
						}else if((Act.mych.myX + 16) - (myX + 8) < -8){
							myX -= 6;
						}
						if((Act.mych.myY + 8) - (myY + 8) > 8){
							myY += 3;
						}else if((Act.mych.myY + 8) - (myY + 8) < -8){
							myY -= 3;
						}
						if((Act.mych.myY + 8) - (myY + 8) < 10 && (Act.mych.myX + 16) - (myX + 8) < 10 && (Act.mych.myY + 8) - (myY + 8) > -10 && (Act.mych.myX + 16) - (myX + 8) > -10){
							timer = 15;
						}
					}else{
						if(ptn == 0){
							myX += 8;
						}else{
							myX -= 8;
						}//end of if-else
						// Over timer 2–13 the steps are +4, +2×3, 0×3, −2×3 and −4×2, a net rise
						// of 4 pixels along the arc.
						if(timer < 3){
							myY += 4;
						}else if(timer < 6){
							myY += 2;
						}else if(timer < 9){
							myY += 0;
						}else if(timer < 12){
							myY -= 2;
						}else{
							myY -= 4;
						}//end of if-elseif
					}//end of if-else
				break;
				case 2: //放物線的に飛ぶ気弾
					if(timer != 14 || ptn == 2){
						timer++;
					}//end of if
					if( ptn != 2 ){
					if(timer == 1){
						if(ptn == 0){
							myX = Act.mych.myX + 24;
						}else{
							myX = Act.mych.myX - 8;
						}//end of if-else
						myY = Act.mych.myY - 8;
					}else{
						if(ptn == 0){
							myX += 6;
						}else{
							myX -= 6;
						}//end of if-else
						// The shot rises 6, then 3, then holds, then falls 3, 6 and finally 9 per
						// frame, and the fall stays at 9 because timer holds at 14.
						if(timer < 2){
							myY -= 9;
						}else if(timer < 4){
							myY -= 6;
						}else if(timer < 6){
							myY -= 3;
						}else if(timer < 8){
						}else if(timer < 10){
							myY += 3;
						}else if(timer < 12){
							myY += 6;
						}else{
							myY += 9;
						}//end of if-elseif
					}//end of if-else
					}//end of if
					if(Act.charChk(myX + myWid/2-1,myY + myHgh/2-1,0) != '0'){
						// On the first hit it becomes a 48-pixel blast on the same centre, since a
						// shift of 16 plus 16 more width keeps the centre offset at 7. The break
						// skips the off-screen check.
						if(ptn != 2){
							myX -= 16;
							myY -= 16;
							myWid = 48;
							myHgh = 48;
							timer = 0;
							ptn = 2;
						}//end of if
						break;
					}
					if(myY > 192){
						timer = 20;
					}
				break;
			}
			// g_cnt cycles 0–15, four frames per stts 1–4, and timer 0 right after a blast shows
			// stts 0.
			g_cnt++;
			if(g_cnt > 15){
				g_cnt = 0;
			}
			if(timer == 0){
				stts = 0;
			}else if(g_cnt < 4){
				stts = 1;
			}else if(g_cnt < 8){
				stts = 2;
			}else if(g_cnt < 12){
				stts = 3;
			}else{
				stts = 4;
			}
		}else{//End of KaBn
			timer++;
			myX = myX + mvX;
			myY = myY + mvY;
			stts = 1;
		}//end of if-else
	}//end of Move
}//End of Class
