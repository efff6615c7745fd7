-- Reel reference data: Reel_List and reelFit_tbl.
--
-- Source: generic industry wire-reel sizes (plastic spools up to 18 in., wood reels from 24 in.);
-- dimensions are typical for the flange class, not taken from any manufacturer's catalogue.
--
-- Reel_List is read with "select * from Reel_List" (no ORDER BY) and by position
-- (ReelSizeFragment and three siblings):
--   0 Reel        reel code (shown, and the reelFit_tbl key). The codes are not in
--                 ReelSizeFragment.nonStandardReels (N86, R20, R22-R32, R34, R38, R40, R47),
--                 which are rejected as "not available".
--   1 Flange      flange diameter, in.; WHOLE NUMBER (read with Integer.parseInt)
--   2 Traverse    inside width between flanges, in.
--   3 Drum        drum (barrel) diameter, in.; reel kept only if Drum >= 14 x largest wire OD
--   4 Max_Width   maximum overall width, in.
--   5 Capacity    load rating, lb; reel kept only if total wire weight (lb) <= Capacity
--   6 Tare_Weight empty reel weight, lb; gross = wire + tare
--   7 Reel_Desc   description (stored only)
-- The first reel in row order whose usable volume holds the wire is chosen, so rows go from
-- smallest to largest usable volume. The wide reels (W..W: longer traverse, same flange) sit
-- between the standard ones by that volume; a flange limit from SetLimits can then still find a
-- lower, wider reel.
INSERT INTO Reel_List (Reel, Flange, Traverse, Drum, Max_Width, Capacity, Tare_Weight, Reel_Desc) VALUES
  ('W12', '12', '6',  '6',  '8',  '150',   '4',    '12 x 6 x 6 in. plastic spool'),
  ('W18', '18', '9',  '8',  '12', '300',   '10',   '18 x 9 x 8 in. plastic spool'),
  ('W24', '24', '12', '12', '16', '800',   '25',   '24 x 12 x 12 in. wood reel'),
  ('W30', '30', '16', '14', '21', '1500',  '45',   '30 x 16 x 14 in. wood reel'),
  ('W36', '36', '18', '18', '24', '2000',  '75',   '36 x 18 x 18 in. wood reel'),
  ('W36W', '36', '24', '18', '30', '2500',  '95',   '36 x 24 x 18 in. wide wood reel'),
  ('W42', '42', '22', '20', '28', '3000',  '110',  '42 x 22 x 20 in. wood reel'),
  ('W42W', '42', '30', '20', '36', '4000',  '140',  '42 x 30 x 20 in. wide wood reel'),
  ('W48', '48', '26', '24', '32', '4000',  '160',  '48 x 26 x 24 in. wood reel'),
  ('W48W', '48', '36', '24', '42', '6000',  '210',  '48 x 36 x 24 in. wide wood reel'),
  ('W54', '54', '28', '26', '35', '5000',  '220',  '54 x 28 x 26 in. wood reel'),
  ('W60', '60', '30', '28', '38', '6000',  '300',  '60 x 30 x 28 in. wood reel'),
  ('W54W', '54', '40', '26', '47', '7000',  '290',  '54 x 40 x 26 in. wide wood reel'),
  ('W66', '66', '32', '32', '41', '7000',  '400',  '66 x 32 x 32 in. wood reel'),
  ('W72', '72', '34', '36', '44', '8000',  '520',  '72 x 34 x 36 in. wood reel'),
  ('W78', '78', '36', '40', '47', '9000',  '650',  '78 x 36 x 40 in. wood reel'),
  ('W84', '84', '40', '42', '52', '10000', '800',  '84 x 40 x 42 in. wood reel'),
  ('W96', '96', '46', '48', '58', '12000', '1100', '96 x 46 x 48 in. wood reel');

-- reelFit_tbl: "yes"/"no" per frame, one row per Reel_List code. Read with
-- "select * from reelFit_tbl WHERE reelName = ?" and by position 1..5, in the order of
-- ReelFitFragment.reelNames: 10,000 lb A-Frame, 6,000 lb 6' A-Frame, 6,000 lb 4' A-Frame,
-- 10,000 lb Pro Jax, 6,000 lb QWIK Jax. Weight limits are applied by the code; these flags say
-- whether the reel physically fits: 10k A-Frame up to 96 in. flange, 6' A-Frame up to 72 in.,
-- 4' A-Frame up to 48 in., both reel jacks up to 72 in. (the same 72 in. limit the code applies
-- to the Jax rows). Only slots 2 and 3 (6' and 4' A-Frame) are used by the code.
INSERT INTO reelFit_tbl (reelName, fit_10k_A_Frame, fit_6k_6ft_A_Frame, fit_6k_4ft_A_Frame, fit_10k_Pro_Jax, fit_6k_Qwik_Jax) VALUES
  ('W12', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W18', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W24', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W30', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W36', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W36W', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W42', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W42W', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W48', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W48W', 'yes', 'yes', 'yes', 'yes', 'yes'),
  ('W54', 'yes', 'yes', 'no',  'yes', 'yes'),
  ('W60', 'yes', 'yes', 'no',  'yes', 'yes'),
  ('W54W', 'yes', 'yes', 'no',  'yes', 'yes'),
  ('W66', 'yes', 'yes', 'no',  'yes', 'yes'),
  ('W72', 'yes', 'yes', 'no',  'yes', 'yes'),
  ('W78', 'yes', 'no',  'no',  'no',  'no'),
  ('W84', 'yes', 'no',  'no',  'no',  'no'),
  ('W96', 'yes', 'no',  'no',  'no',  'no');
