public class Enemy{
	public int h_point = 0;//敵の体力
	public int s_flg = 0;//攻撃フラグ
	public int myX = 400 - Act.g_plc_min;
	public int myY;
	public int mxX = 0;
	public int mxY = 0;
	public int mvX;
	public int mvY;
	public int mxS1;
	public int mxS2;
	public int g_no;
	public String mv;
	public char[] mvc;
	public long score;
	public int s_cnt = 0;
	public int death = 0;
	public int del = 0;
	public int speed = 0;
	public int maxSp;
	public int turn = 0;
	public int up = 0;
	public int j_flg = 0;
	public int drpFlg = 0;
	public int j_fst = 0;
	public int myWid;
	public int myHgh;
	public int ptn = 0;
	public int stts = 0;
	public int ptnCount = 0;
	public int vecX = 1;
	public int vecY = 0;
	public int cornf;
	public int popf;
	public int flyf;
	public int inter = 0;
	public int shtX = 0;
	public int shtY = 0;
	public String dbg = "";
	public int itemFlg = 0;
	/**
	 * mpc selects row g_no-1 of Act.En_Prp, so it must decode to 1 or more, and the row needs at
	 * least 21 characters. sy sets myY in 16-pixel steps.
	 */
	public Enemy(char mpc, int sy){
		g_no = toInt(mpc);
		char[] mvc = Act.En_Prp[g_no-1].toCharArray();
		// Negated, so enemies start moving left; digit 2 gives maxSp -2.
		maxSp = toInt(mvc[0]) * -1;
		cornf = toInt(mvc[1]);
		popf = toInt(mvc[2]);
		flyf = toInt(mvc[3]);
		myWid = toInt(mvc[4]) * 8;
		myHgh = toInt(mvc[5]) * 8;
		// Digit 1 gives 1 point, digit 3 gives 17.
		h_point = (toInt(mvc[6])-1) * 8 + 1;
		// With digit 0 the shot flag is never set, since s_cnt is incremented before the comparison.
		inter = toInt(mvc[7]) * 20;
		shtX = toInt(mvc[8]);
		shtY = toInt(mvc[9]);
		// Digits 2 and 5 give 2500.
		score = toInt(mvc[10])*1000+toInt(mvc[11])*100;
		itemFlg = toInt(mvc[20]);
		ptn = 0;
		stts = 0;
		myY = sy * 16;
	}
	public void move(){
		if(death == 1){
			del++;
			if(vecX == 0){
				ptn = 8;
			}else{
				ptn = 9;
			}//end of if-else
			// Death frames step every 3 ticks and hold at 3 from del 9.
			if(del < 3){
				stts = 0;
			}else if(del < 6){
				stts = 1;
			}else if(del < 9){
				stts = 2;
			}else{
				stts = 3;
			}//end of if-else-elseif
		}else{//End of Death
		s_cnt++;
		if(s_cnt == inter){
			s_cnt = 0;
			s_flg = 1;
		}//end of if
		// speed moves one step per frame toward maxSp, so a turn passes through 0.
		if(speed > maxSp){
			speed--;
		}else if(speed < maxSp){
			speed++;
		}//end of if-elseif
		// vecX 0 means facing right; speed 0 counts as left.
		if(speed > 0){
			vecX = 0;
		}else{
			vecX = 1;
		}//end of if-else
		// Any popf above 0 starts a new jump each time the enemy lands.
		if(j_flg == 0){
			if(popf > 0){
				j_flg = 1;
				j_fst = 0;
			}
		}
		if(j_flg == 1){
			// First jump frame sets up to popf, or 8 when popf is 0; later frames lower it by 1
			// down to -8.
			if(j_fst == 0){
			    if(up == 0){
					if(popf != 0){
						up = popf;
					}else{
						up = 8;
					}
			        j_fst = 1;
			    }//end of if
			}else{
			    if(up > -8){
			        up--;
			    }//end of if
			}//end of if-else
		}//end of if
		myX += speed;
		myY -= up;
		// Tile collision runs only with flyf 0; other enemies pass through tiles.
		if(flyf == 0){
		if(up > 0){
			// Each while loop nudges one pixel at a time until the edge is clear, so the enemy
			// stops flush with the tile.
			for(int i = 7;i < myWid-7;i++){
				while(Act.charChk(myX + i,myY,0) != '0'){
					myY++;
					up = 0;
				}//end of while
			}//end of for
		}//end of if
		if(speed >= 0 && up >= 0){
			for(int i = 7;i < myHgh-7;i++){
				while(Act.charChk(myX + myWid - 1,myY + i,0) != '0'){
					myX --;
					speed = 0;
					turn = 1;
				}//end of while
			}//end of for
			// A wall contact reverses maxSp once per frame, however many rows touched.
			if(turn == 1){
				maxSp *= -1;
				turn = 0;
			}//end of if
		}//end of if
		if(speed <= 0 && up >= 0){
			for(int i = 7;i < myHgh-7;i++){
				while(Act.charChk(myX,myY + i,0) != '0'){
					myX ++;
					speed = 0;
					turn = 1;
				}//end of while
			}//end of for
			if(turn == 1){
				maxSp *= -1;
				turn = 0;
			}//end of if
		}//end of if
		// The foot scan range shifts with direction; drpFlg is 1 if any column just below the feet
		// is solid, which stops falling speed from building.
		if(speed > 0){
			drpFlg = 0;
			if(up <= 0){
		    	for(int i = 1;i < myWid - 7;i++){
				    while(Act.charChk(myX + i,myY + myHgh - 1,0) != '0'){
				    	myY--;
				    	up = 0;
				    	j_flg = 0;
				    }//end of while
				    if(Act.charChk(myX + i,myY + myHgh,0) != '0'){
				    	drpFlg = 1;
				    }//end of if
		    	}//end of for
			    if(drpFlg == 0 && up > -8){
			        up--;
			    }//end of if
			}//end of if            
		}else if(speed < 0){
		    drpFlg = 0;
			if(up <= 0){
		        for(int i = 7;i < myWid - 1;i++){
		            while(Act.charChk(myX + i,myY + myHgh - 1,0) != '0'){
		                myY--;
		                up = 0;
		                j_flg = 0;
		            }//end of while
		            if(Act.charChk(myX + i,myY + myHgh,0) != '0'){
		                drpFlg = 1;
		            }//end of if
		        }//end of for
			    if(drpFlg == 0 && up > -8){
			        up--;
			    }//end of if
			}//end of if
		}else{
			drpFlg = 0;
			if(up <= 0){
		        for(int i = 1;i < myWid - 1;i++){
		            while(Act.charChk(myX + i,myY + myHgh - 1,0) != '0'){
		                myY--;
		                up = 0;
		                j_flg = 0;
		            }//end of while
		            if(Act.charChk(myX + i,myY + myHgh,0) != '0'){
		                drpFlg = 1;
		            }//end of if
		        }//end of for
			    if(drpFlg == 0 && up > -8){
			        up--;
			    }//end of if
			}//end of if
		}//end of if-else
		if(speed > 0){
			for(int i = 7; i < myHgh - 7; i++){
				while(Act.charChk(myX + myWid - 1,myY + i,0) != '0'){
					myX--;
					speed = 0;
					turn = 1;
				}//end of while
			}//end of for
			if(turn == 1){
				maxSp *= -1;
				turn = 0;
			}//end of if
		}//end of if
		if(speed < 0){
			for(int i = 7; i < myHgh - 7; i++){
				while(Act.charChk(myX,myY + i,0) != '0'){
					myX++;
					speed = 0;
					turn = 1;
				}//end of while
			}//end of for
			if(turn == 1){
				maxSp *= -1;
				turn = 0;
			}//end of if
		}//end of if
		// Front foot on ground with the point past the edge empty means a ledge: cornf 1 turns, 2
		// jumps, other values walk off.
		if(speed > 0 && up >= 0 && Act.charChk(myX + myWid - 5,myY + myHgh + 1,0) != '0' && Act.charChk(myX + myWid + 1,myY + myHgh + 1,0) == '0'){
			switch(cornf){
				case 1:	//Turn
					maxSp *= -1;
					speed = 0;
				break;
				case 2:
					j_flg = 1;
					j_fst = 0;
				break;
			}//end of switch
		}//end of if
		if(speed < 0 && up >= 0 && Act.charChk(myX + 5,myY + myHgh + 1,0) != '0' && Act.charChk(myX - 2,myY + myHgh + 1,0) == '0'){
			switch(cornf){
				case 1:	//Turn
					maxSp *= -1;
					speed = 0;
				break;
				case 2:
					j_flg = 1;
					j_fst = 0;
				break;
			}//end of switch
		}//end of if
		}//end of if flyf
		// Leaving x -64 to 416 or dropping below 224 kills; the top edge only clamps.
		if(myX < -64){
			death = 1;
		}//end of if
		if(myX > 416){
			death = 1;
		}//end of if
		if(myY < 0){
			myY = 0;
			up = 0;
		}//end of if
		if(myY + myHgh > 224){
			myY = 224 - myHgh;
			death = 1;
		}//end of if
			// ptnCount cycles 0 to 15, 4 ticks per frame.
			ptnCount++;
			if(ptnCount > 15){
				ptnCount = 0;
			}//end of if
			if(j_flg != 0){//空中にいる場合
				if(vecX == 0){
					dbg = "ジャンプ中・右向き";
					ptn = 0;
				}else{
					dbg = "ジャンプ中・左向き";
					ptn = 1;
				}//end of if-else
			}else if(speed == 0){//地上にいる場合
				if(vecX == 0){
					dbg = "停止・右向き";
					ptn = 2;
				}else{
					dbg = "停止・左向き";
					ptn = 3;
				}//end of if-else
			}else{//地上にいる場合
				if(vecX == 0){
					dbg = "移動・右向き";
					ptn = 4;
				}else{
					dbg = "移動・左向き";
					ptn = 5;
				}//end of if-else
			}//end of if-else
			if(ptnCount < 4){
				stts = 0;
			}else if(ptnCount < 8){
				stts = 1;
			}else if(ptnCount < 12){
				stts = 2;
			}else{
				stts = 3;
			}//end of if-else-elseif
		}
	}//End of move
	public Enemy(){}
	/**
	 * '0' to '9' give 0 to 9 and lower-case letters continue from 10: 'a' is 49 past '0', minus 39
	 * gives 10. Upper-case letters are not remapped.
	 */
	public int toInt(char mv){
		int i = mv - '0';
		if(i >= ('a' - '0')){
			i = i - ('a' - '9' - 1);
		}//end of if

		return i;

	}//End of toInt(char->int)
}
