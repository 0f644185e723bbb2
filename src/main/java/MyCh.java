public class MyCh{

	public int lest;
	public int death;
	public int myX;
	public int myY;
	public int speed;
	public int maxSp;
	public int up;
	public int j_flg;
	public int a_flg;
	public int s_flg;
	public int drpFlg;
	public int j_fst;
	public int ptn;
	public int p_ptn;
	public int stts;
	public int g_cnt;
	public int myWid;
	public int myHgh;
	public int vecX;
	public int vecY;
	public int itmSel;
	public String dbg;
	/**
	 * Size is set only here; defSet leaves it unchanged on restart.
	 */
	public MyCh(){
		Start();
		myWid = 32;
		myHgh = 32;
	}//End of Constructor;

	public void Start(){
		defSet();
		lest = 5;
	}

	/**
	 * Each restart costs one of the 5 lives set by Start.
	 */
	public void reStart(){
		defSet();
		lest--;
	}
	void defSet(){
		death = 0;
		myX = 80;
		myY = 144;
		maxSp = 0;
		speed = 0;
		up = 0;
		j_flg = 0;
		a_flg = 0;
		s_flg = 0;
		drpFlg = 0;
		j_fst = 0;
		ptn = 0;
		p_ptn = 0;
		stts = 0;
		g_cnt = 0;
		vecX = 0;
		vecY = 0;
		itmSel = 0;
		dbg = "";
	}

	public int move(){
		int mov = 0;
		// When dead, speed winds down to 0.
		if(death==1){
			maxSp = 0;
		}//end of if
		if(speed > maxSp){
			speed--;
		}else if(speed < maxSp){
			speed++;
		}
		if(j_flg == 1){
			if(j_fst == 0){
				if(up == 0){
					// Jump strength grows with run speed: speed within 2 gives 10, within 4 gives
					// 12, faster gives 14.
					if(speed >= -4 && speed <= 4){
						if(speed >= -2 && speed <= 2){
							up = 10;
						}else{
							up = 12;
						}//end of if
					}else{
						up = 14;
					}//end of if
					j_fst = 1;
				}//end of if
			}else{
				// Fall speed is capped at 10 per frame.
				if(up > -10){
					up--;
				}//end of if
			}//end of if
		}//end of if
		myX += speed;
		myY -= up;
		int X1;int X2;
		// Foot columns are inset more on the back side, mirrored by facing: facing right on a
		// 32-wide body scans 13 to 24, facing left 6 to 17.
		if(vecX == 0){
			X1 = 13;
			X2 = 7;
		}else{
			X1 = 6;
			X2 = 14;
		}//end of if-else
		// Landing pushes up until the foot row is clear and ends the jump.
		if(up <= 0){
			for(int i = X1;i < myWid - X2;i++){
				while(Act.charChk(myX + i, myY + myHgh - 1,1) != '0'){
					myY--;
					up = 0;
					j_flg = 0;
				}//end of while
			}//end of for
		}//end of if
		if(up > 0){
			for(int i = X1;i < myWid - X2;i++){
				while(Act.charChk(myX + i, myY,1) != '0'){
					myY++;
					up = 0;
				}//end of while
			}//end of for
		}//end of if
		if(speed > 0){
			for(int i = 6; i < myHgh - 7; i++){
				while(Act.charChk(myX + myWid - 1,myY + i,1) != '0'){
					myX--;
					speed = 0;
				}//end of while
			}//end of for
		}//end of if
		if(speed < 0){
			for(int i = 6;i < myHgh - 7;i++){
				while(Act.charChk(myX,myY + i,1) != '0'){
					myX ++;
					speed = 0;
				}//end of while
			}//end of for
		}//end of if
			drpFlg = 0;
				if(up <= 0){
			    for(int i = X1;i < myWid - X2;i++){
			    	if(Act.charChk(myX + i,myY + myHgh,1) != '0'){
			    		drpFlg = 1;
			    	}//end of if
			    }//end of for
			    if(drpFlg == 0 && up > -10){
			        up--;
			    }//end of if
					// These loops push the feet out of solid tiles at both ends of the foot span.
					while(Act.charChk(myX + myWid - (X2 - 2),myY + myHgh - 1,1) != '0'){
						myX--;
					}//end of while
					while(Act.charChk(myX + (X1 - 2),myY + myHgh - 1,1) != '0'){
						myX++;
					}//end of while
				}//end of if
		if(myX < 0){
			myX = 0;
		}//end of if
		// Past x 200 the screen scrolls: the excess is added to g_plc_min and returned, until
		// g_plc passes the stage end. myX 206 returns 6. stageCounter must be at least 1.
		if(myX > 200 && Act.g_plc <= Act.end_plc[Act.stageCounter-1]){
			mov = myX - 200;
			Act.g_plc_min += mov;
			myX = 200;
		}//end of if
		// Falling below 192 clamps and kills.
		if(myY > 192){
			myY = 192;
			death = 1;
		}//end of if
		// Facing follows maxSp only when not attacking, so an attack keeps its direction.
		if(a_flg == 0){
			if(maxSp > 0){
				vecX = 0;
			}else if(maxSp < 0){
				vecX = 1;
			}//end of if-elseif
		}//end of if
		if(up == 0){
			vecY = 0;
		}else if(up > 0){
			vecY = 1;
		}else{
			vecY = 2;
		}//end of if-else
		g_cnt++;
		if(death==0){
			if(j_flg != 0 || vecY != 0){//空中にいる場合
				if(vecX ==0){
					if(speed >= 0){
						if(a_flg == 0){
							ptn = 4;
						}else{
							ptn = 12;
						}//end of if-else
					}else{
						if(a_flg == 0){
							ptn = 6;
						}else{
							ptn = 14;
						}//end of if-else
					}//end of if-else
				}else{
					if(speed <= 0){
						if(a_flg == 0){
							ptn = 5;
						}else{
							ptn = 13;
						}//end of if-else
					}else{
						if(a_flg == 0){
							ptn = 7;
						}else{
							ptn = 15;
						}//end of if-else
					}//end of if-else
				}//end of if-else
			}else{//地上にいる場合
				if(vecX == 0){
					if(speed > 0){
						if(a_flg == 0){
							ptn = 0;
						}else{
							ptn = 8;
						}//end of if-else
					}else{
						if(a_flg == 0){
							ptn = 2;
						}else{
							ptn = 10;
						}//end of if-else
					}//end of if-else
				}else{
					if(speed < 0){
						if(a_flg == 0){
							ptn = 1;
						}else{
							ptn = 9;
						}//end of if-else
					}else{
						if(a_flg == 0){
							ptn = 3;
						}else{
							ptn = 11;
						}//end of if-else
					}//end of if-else
				}//end of if-else
			}//end of if-else
			// Animation restarts when the pose changes and cycles every 16 ticks.
			if(ptn != p_ptn || g_cnt > 15){
				g_cnt = 0;
				p_ptn  = ptn;
			}
			// While attack 0 is active its frame, one lower, drives the player frame.
			if(!(Act.atc[0] == null) && Act.atc[0].stts > 0){
				stts = Act.atc[0].stts - 1;
			}else if(g_cnt < 4){
				stts = 0;
			}else if(g_cnt < 8){
				stts = 1;
			}else if(g_cnt < 12){
				stts = 2;
			}else{
				stts = 3;
			}//end of if-else-elseif
		}else{
			// Death frames step every 5 ticks and hold at 5 from 25, since g_cnt is not reset in
			// this branch.
			if(vecX == 0){
				ptn = 48;
			}else{
				ptn = 49;
			}//end of if-else
			if(g_cnt < 5){
				stts = 0;
			}else if(g_cnt < 10){
				stts = 1;
			}else if(g_cnt < 15){
				stts = 2;
			}else if(g_cnt < 20){
				stts = 3;
			}else if(g_cnt < 25){
				stts = 4;
			}else{
				stts = 5;
			}//end of if-else-else-elseif
		}//end of if-else
		// Returns the scroll amount, 0 when none.
		return mov;
	}//End of Move();
}
