package com.evvimex.shootdown.helicopter.util;

/**
 * Integer IDs kept as implicitly public static final constants in two nested interfaces, each
 * numbered consecutively from zero. The two groups reuse the same numbers, so an ID only has
 * meaning together with its group.
 */
public interface ResourceHelicopter {
	
	/**
	 * Nine IDs, 0 through 8, with no gaps, ordered alphabetically by their names read in
	 * lowercase.
	 */
	interface helicopter1 {
		int BG_MAP_FOREST_ID = 0;
		int BG_MAPS01_ID = 1;
		int BG_MAPS02_ID = 2;
		int BG_MAPS03_ID = 3;
		int BTN_NAMEPLAYER_ID = 4;
		int BTN_OPTION_ID = 5;
		int BTN_OPTION_HOVER_ID = 6;
		int LANE_MAP03_ID = 7;
		int LANE_MAPS02_ID = 8;
	}
	/**
	 * 123 IDs, 0 through 122, with no gaps and in the alphabetical order of their lowercase names.
	 * Inserting an entry therefore shifts every later value by one.
	 */
	interface helicopter {
		/**
		 * Each variant sits right after its base name; for example AIRPLANE_03_ID is 2 and
		 * AIRPLANE_03_2_ID is 3.
		 */
		int AIRPLANE_02_ID = 0;
		int AIRPLANE_02_2_ID = 1;
		int AIRPLANE_03_ID = 2;
		int AIRPLANE_03_2_ID = 3;
		int AIRPLANE_04_ID = 4;
		int AIRPLANE_04_2_ID = 5;
		int AIRPLANE_05_ID = 6;
		int AIRPLANE_05_2_ID = 7;
		int AIRPLANE_06_ID = 8;
		int AIRPLANE_06_2_ID = 9;
		int BG_MAIN_RECORD_ID = 10;
		int CLOUD02_ID = 11;
		int CLOUD_MAP1_ID = 12;
		int CLOUD_MAPS01_ID = 13;
		int CLOUD_MAPS03_ID = 14;
		/**
		 * Names beginning with DAN come in ten runs of four consecutive values, covering 15
		 * through 54.
		 */
		int DAN1_ID = 15;
		int DAN1_2_ID = 16;
		int DAN1_3_ID = 17;
		int DAN1_4_ID = 18;
		int DAN_PLANE02_ID = 19;
		int DAN_PLANE02_2_ID = 20;
		int DAN_PLANE02_3_ID = 21;
		int DAN_PLANE02_4_ID = 22;
		int DAN_PLANE03_ID = 23;
		int DAN_PLANE03_2_ID = 24;
		int DAN_PLANE03_3_ID = 25;
		int DAN_PLANE03_4_ID = 26;
		int DAN_PLANE04_ID = 27;
		int DAN_PLANE04_2_ID = 28;
		int DAN_PLANE04_3_ID = 29;
		int DAN_PLANE04_4_ID = 30;
		int DAN_PLANE05_ID = 31;
		int DAN_PLANE05_1_ID = 32;
		int DAN_PLANE05_3_ID = 33;
		int DAN_PLANE05_4_ID = 34;
		int DAN_PLANE06_ID = 35;
		int DAN_PLANE06_1_ID = 36;
		int DAN_PLANE06_3_ID = 37;
		int DAN_PLANE06_4_ID = 38;
		int DAN_UFO1_01_ID = 39;
		int DAN_UFO1_02_ID = 40;
		int DAN_UFO1_03_ID = 41;
		int DAN_UFO1_04_ID = 42;
		int DAN_UFO2_ID = 43;
		int DAN_UFO2_2_ID = 44;
		int DAN_UFO2_3_ID = 45;
		int DAN_UFO2_4_ID = 46;
		int DAN_UFO3_1_ID = 47;
		int DAN_UFO3_2_ID = 48;
		int DAN_UFO3_3_ID = 49;
		int DAN_UFO3_4_ID = 50;
		int DAN_UFO4_ID = 51;
		int DAN_UFO4_2_ID = 52;
		int DAN_UFO4_3_ID = 53;
		int DAN_UFO4_4_ID = 54;
		int FT_TABLE2_ID = 55;
		int GRASS_MAP_FOREST_ID = 56;
		int HD_TABLE2_ID = 57;
		int HOUSE_MAP03_ID = 58;
		int LANE_MAP01_ID = 59;
		int LANE_MAP_FOREST_ID = 60;
		/**
		 * Each crash sequence takes five consecutive values, CRASH1 to CRASH5; the PLANE runs span
		 * 61 to 85.
		 */
		int PLANE_02_CRASH1_ID = 61;
		int PLANE_02_CRASH2_ID = 62;
		int PLANE_02_CRASH3_ID = 63;
		int PLANE_02_CRASH4_ID = 64;
		int PLANE_02_CRASH5_ID = 65;
		int PLANE_03_CRASH1_ID = 66;
		int PLANE_03_CRASH2_ID = 67;
		int PLANE_03_CRASH3_ID = 68;
		int PLANE_03_CRASH4_ID = 69;
		int PLANE_03_CRASH5_ID = 70;
		int PLANE_04_CRASH1_ID = 71;
		int PLANE_04_CRASH2_ID = 72;
		int PLANE_04_CRASH3_ID = 73;
		int PLANE_04_CRASH4_ID = 74;
		int PLANE_04_CRASH5_ID = 75;
		int PLANE_05_CRASH1_ID = 76;
		int PLANE_05_CRASH2_ID = 77;
		int PLANE_05_CRASH3_ID = 78;
		int PLANE_05_CRASH4_ID = 79;
		int PLANE_05_CRASH5_ID = 80;
		int PLANE_06_CRASH1_ID = 81;
		int PLANE_06_CRASH2_ID = 82;
		int PLANE_06_CRASH3_ID = 83;
		int PLANE_06_CRASH4_ID = 84;
		int PLANE_06_CRASH5_ID = 85;
		int TABLE_ID = 86;
		int TABLE2_ID = 87;
		int TABLE3_ID = 88;
		int TANK_ID = 89;
		int TANK_MOVE_ID = 90;
		int TANK_SHOT_ID = 91;
		int TREE_MAPS02_ID = 92;
		/**
		 * Each UFO group holds a base ID, a _2 ID, then its five crash IDs. That makes seven
		 * values per group, covering 93 through 120.
		 */
		int UFO_01_ID = 93;
		int UFO_01_2_ID = 94;
		int UFO_01_CRASH1_ID = 95;
		int UFO_01_CRASH2_ID = 96;
		int UFO_01_CRASH3_ID = 97;
		int UFO_01_CRASH4_ID = 98;
		int UFO_01_CRASH5_ID = 99;
		int UFO_02_ID = 100;
		int UFO_02_2_ID = 101;
		int UFO_02_CRASH1_ID = 102;
		int UFO_02_CRASH2_ID = 103;
		int UFO_02_CRASH3_ID = 104;
		int UFO_02_CRASH4_ID = 105;
		int UFO_02_CRASH5_ID = 106;
		int UFO_03_ID = 107;
		int UFO_03_2_ID = 108;
		int UFO_03_CRASH1_ID = 109;
		int UFO_03_CRASH2_ID = 110;
		int UFO_03_CRASH3_ID = 111;
		int UFO_03_CRASH4_ID = 112;
		int UFO_03_CRASH5_ID = 113;
		int UFO_04_ID = 114;
		int UFO_04_2_ID = 115;
		int UFO_04_CRASH1_ID = 116;
		int UFO_04_CRASH2_ID = 117;
		int UFO_04_CRASH3_ID = 118;
		int UFO_04_CRASH4_ID = 119;
		int UFO_04_CRASH5_ID = 120;
		int WIND_ID = 121;
		int WIND_MAPS03_ID = 122;
	}
}
