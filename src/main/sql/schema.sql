PRAGMA user_version = 1;                 -- must be 0 or 1
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- ---------- user data: ship EMPTY ----------
CREATE TABLE project_Details (
  project_id INTEGER PRIMARY KEY AUTOINCREMENT, project_name TEXT, dates TEXT, location TEXT,
  description TEXT, topullname TEXT, frompullname TEXT, phasewire_type TEXT, no_ofphasewire INTEGER,
  phasewire_size TEXT, neturalwire_type TEXT, no_neturalwire INTEGER, netralwire_size TEXT,
  groundwire_type TEXT, no_groundwire INTEGER, groundwire_size TEXT, raceway_type TEXT,
  racewaywire_size TEXT, c48value TEXT, c49value TEXT);                 -- 20 cols, 0..19
CREATE TABLE pull_Details (                                              -- 23 cols, NO id first
  project_name TEXT, toPullName TEXT, fromPullName TEXT, phaseWire_type TEXT, no_ofPhaseWire TEXT,
  phasewire_size TEXT, neutralWire_Size TEXT, groundWire_Type TEXT, no_groundWire TEXT,
  groundWire_size TEXT, raceway_Type TEXT, racewayWire_Size TEXT, cycle TEXT, ambientTemp TEXT,
  conductor TEXT, single_Amperage TEXT, single_Voltage TEXT, single_Circuit TEXT,
  three_Amperage TEXT, three_Voltage TEXT, three_Circuit TEXT, power_Factor TEXT, ground_Sizing TEXT);
CREATE TABLE segment_tbl (                                               -- 17 cols; 2..7,10,13,14,16 pinned
  topullname TEXT, frompullname TEXT, radius TEXT, ubr_radius TEXT, degree_of_elbow TEXT,
  angle_slope TEXT, segment_length TEXT, wire_pulled TEXT, incoming_tension TEXT, cof TEXT,
  configuration TEXT, correction_factor TEXT, total_wt TEXT, segment_no TEXT,
  sidewall_pressure TEXT, project_name TEXT, continuous_tension TEXT);
CREATE TABLE branch_installation_tbl (
  project_name TEXT, pull_from TEXT, pull_to TEXT,
  is_poly_line_installed_after_conduit_was_installed TEXT,
  is_poly_line_installed_just_prior_to_pulling_in_wire TEXT,
  is_shop_vac TEXT, is_1_8_qwick_rope_300_spl TEXT, length_1_4_qwick_rope TEXT,
  is_mule_tape_installed TEXT, is_steel_fish_tape TEXT, is_fiberglass_fish_tape TEXT,
  is_selnotix_fish_tape TEXT, is_pushed_in_wire TEXT, is_3k_puller TEXT,
  other_motorized_puller TEXT, is_guide_it TEXT, is_grip_it TEXT,
  is_head_made_in_the_field TEXT, is_laid_on_the_floor TEXT, is_laid_on_the_floor_stacked TEXT,
  is_utility_cart TEXT, is_coilpak_cart TEXT, other TEXT,
  can_you_rearrange_the_engineer_plans_to_utilize_barrels TEXT, did_you_use_barrels TEXT,
  did_you_use_1_c_coilpaks TEXT, did_you_use_2_c_coilpaks TEXT, did_you_use_3_c_coilpaks TEXT,
  is_hand_truck TEXT, is_tripod TEXT, is_paralleled_spools TEXT, is_speed_pulls TEXT,
  is_500_spools TEXT, is_2500_spools TEXT, dispenser_type_2500 TEXT,
  est_no_of_people_used TEXT, est_no_of_feet_of_1_c_installed_per_day TEXT,
  act_no_of_people_used TEXT, act_no_of_feet_of_1_c_installed_per_day TEXT
);   -- 39 cols, in the check list's item order (read by position)
CREATE TABLE feeder_installation_tbl (
  project_name TEXT, pull_from TEXT, pull_to TEXT,
  poly_line_installed TEXT, mule_tape_installed TEXT,
  is_1_8_qwick_rope_300_used_to_pull_in_9_16_qwick_rope TEXT,
  length_1_4_qwick_rope_used_on_wire_pull TEXT,
  is_9_16_qwick_rope_in_trash_can_used_on_wire_pull TEXT,
  joined_additional_rope_with_solid_clevis TEXT, length_7_8_double_braided_composite_rope TEXT,
  is_1_1_4_swivel_clevis TEXT, is_1_5_8_swivel_clevis TEXT, allen_wrench_key_set TEXT,
  slide_it_or_black_jacket TEXT, ul_listed_jacket_and_600v_insulation_repair_tape TEXT,
  is_3k_wire_puller TEXT, is_6k_wire_puller TEXT, spare_1680_20_milwaukee_super_hole_hawg_drill TEXT,
  small_3k_conduit_adapters_1_4 TEXT, stick_of_3_GRC_to_extend_wire_puller_10 TEXT,
  is_10k_wire_puller_used TEXT, other_mfg_tugger TEXT, is_5_conduit_adapter_used TEXT,
  is_6_conduit_adapter_used TEXT, watts_generator TEXT, is_12_awg_cord_50_max_used TEXT,
  is_10_awg_cord_100_max_used TEXT, is_triggers_set_includes_3_remote_units_used TEXT,
  additional_remote_units TEXT, feeder TEXT, feeder_adapter_for_triggers TEXT, colors TEXT,
  is_paralled TEXT, is_parallel_includes_gw TEXT, heads TEXT, heads_on_both_ends TEXT,
  stacked TEXT, no_of_stacks_on_one_reel TEXT, is_a_frame_10k_lb_used TEXT,
  is_a_frame_6_6_used TEXT, is_a_frame_4_4_used TEXT, is_sim_reel_61_32_width_used TEXT,
  is_sim_reel_51_32_width_used TEXT, is_2_grc_axle_for_gw_used TEXT, is_sim_flange_used TEXT,
  is_18v_drill_used TEXT, is_3k_jax_with_2_grc_used TEXT, is_6k_qwick_jax_used TEXT,
  is_10k_pro_jax_with_18v_drill_used TEXT, is_10k_rated_axle_used TEXT, cable_guide_system TEXT,
  is_reusable_grips_field_installed TEXT, is_serving_head_field_installed TEXT,
  heat_shrink_caps_used_for_pushing_in_wire TEXT, est_no_of_people TEXT,
  est_no_of_days_to_install TEXT, actual_no_of_people TEXT, actual_no_of_days_to_install TEXT
);   -- 58 cols, in the check list's item order (read by position)
CREATE TABLE conduit_tbl (id INTEGER PRIMARY KEY AUTOINCREMENT);        -- read only by the upgrade steps

-- ---------- reference data: ship FILLED ----------
CREATE TABLE phaseWire_tbl (
  Wire_Type TEXT, Wire_Size TEXT, Wire_Wt TEXT,                         -- 0,1,2 (free)
  Wire_WAmpacity_75 TEXT, Wire_WAmpacity_90 TEXT,                       -- 3,4 pinned
  Aluminum_Alternate_Type TEXT, Aluminum_Alternate_Size TEXT,           -- 5,6 (free)
  Wire_OD TEXT,                                                         -- 7 pinned
  Wire_Conduit TEXT, Conduit_Value TEXT, Max_Reel_Length TEXT,          -- 8,9,10 (free; Max_Reel_Length read by name)
  Max_Tension TEXT, CT_Rated TEXT, Dielectric_Constant TEXT, Min_Bend_Radius TEXT,
  Sunlight_Resistant TEXT, Vertical_Support TEXT,                       -- 11..16 pinned
  COF TEXT,                                                             -- 17 pinned
  Spare_18 TEXT,                                                        -- 18 unread
  Min_Install_Temp TEXT, Max_Oper_Temp_Dry TEXT, Max_Oper_Temp_Wet TEXT,-- 19..21 pinned
  MaxSidewallPressure TEXT,                                             -- 22 pinned
  UL TEXT, NEMA TEXT,                                                   -- 23,24 pinned
  Spare_25 TEXT,                                                        -- 25 unread
  ROHS_Compliant TEXT);                                                 -- 26 pinned
CREATE TABLE C48_tbl (Size TEXT, XL_PVC_AL TEXT, XL_Steel TEXT, R_CU_PVC TEXT, R_CU_AL TEXT,
  R_CU_Steel TEXT, R_AL_PVC TEXT, R_AL_AL TEXT, R_AL_Steel TEXT);       -- 0..8 pinned
CREATE TABLE C49_tbl (Size TEXT, XL_PVC_AL TEXT, XL_Steel TEXT, R_CU_PVC TEXT, R_CU_AL TEXT,
  R_CU_Steel TEXT, R_AL_PVC TEXT, R_AL_AL TEXT, R_AL_Steel TEXT);       -- only 1,2 read
CREATE TABLE cmil_tbl (Wire_Size TEXT, Cmil TEXT);
CREATE TABLE GW_Size_tbl (AMPS TEXT, CU TEXT, AL TEXT);
CREATE TABLE conduit_table (Bend_radius TEXT, Conduit_Size TEXT, Conduit_Val TEXT);
CREATE TABLE Reel_List (Reel TEXT, Flange TEXT, Traverse TEXT, Drum TEXT, Max_Width TEXT,
  Capacity TEXT, Tare_Weight TEXT, Reel_Desc TEXT);                     -- 0..7 pinned; Flange whole numbers
CREATE TABLE reelFit_tbl (reelName TEXT, fit_10k_A_Frame TEXT, fit_6k_6ft_A_Frame TEXT,
  fit_6k_4ft_A_Frame TEXT, fit_10k_Pro_Jax TEXT, fit_6k_Qwik_Jax TEXT); -- 1..5 pinned, "yes"/"no"
