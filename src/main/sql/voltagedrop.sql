-- Voltage-drop reference data: C48_tbl (resistance) and C49_tbl (reactance).
--
-- Source: NEC 2017 Chapter 9, Table 9, "Alternating-Current Resistance and Reactance for
-- 600-Volt Cables, 3-Phase, 60 Hz, 75 C: Three Single Conductors in Conduit", ohms to neutral
-- per 1000 ft. VoltageDropFragment prints "per 2017 NEC Table 9" and divides R and X by 1000,
-- with the circuit length in feet.
--
-- Column positions are read by index, so they follow the Table 9 column order:
--   0 Size        key, spelled like phaseWire_tbl.Wire_Size ("4/0", "250KCMIL"); looked up with
--                 Constants.phasewire_size, untrimmed (VoltageDropFragment)
--   1 XL_PVC_AL   XL (reactance), PVC and aluminium conduit
--   2 XL_Steel    XL (reactance), steel conduit
--   3 R_CU_PVC    R, uncoated copper, PVC conduit
--   4 R_CU_AL     R, uncoated copper, aluminium conduit
--   5 R_CU_Steel  R, uncoated copper, steel conduit
--   6 R_AL_PVC    R, aluminium conductor, PVC conduit
--   7 R_AL_AL     R, aluminium conductor, aluminium conduit
--   8 R_AL_Steel  R, aluminium conductor, steel conduit
-- C48_tbl is read at index getd1value() + getevalue():
--   Cu types ("SelnoTix CU THHN", "SelnoTix CU XHHW", "CU USE") -> 3, Al types -> 6;
--   +2 (steel) for "EMT", "Flex FMC", "Flex LFMC", "IMC", "RMC Galv or AL" -> 5 (Cu) or 8 (Al).
-- C49_tbl is read at index getB(): 2 (steel XL) for "EMT", "Flex FMC", "Flex LFMC", "RMC Galv or AL",
-- "IMC", else 1.
-- Indices 4 and 7 (aluminium conduit) are never selected by the code but are filled anyway.
-- Both tables hold the same full Table 9 rows.
--
-- Rows not in Table 9 (marked "derived" below):
--   * 14 AWG aluminium: Table 9 leaves it blank. 5.1 = Table 8 DC resistance of 14 AWG Al at
--     75 C (about 5.1 ohm/kft; skin effect is negligible at this size). Stored so a number is
--     parsed instead of a dash.
--   * 700 and 900 kcmil: Table 9 has no row. R interpolated linearly in conductance (1/R)
--     against area between the neighbouring Table 9 rows (600/750 and 750/1000); X interpolated
--     linearly; rounded to 3 decimals.

CREATE TEMP TABLE t9 (Size TEXT, XL_PVC_AL TEXT, XL_Steel TEXT, R_CU_PVC TEXT, R_CU_AL TEXT,
  R_CU_Steel TEXT, R_AL_PVC TEXT, R_AL_AL TEXT, R_AL_Steel TEXT);

--                Size        XL PVC/Al  XL steel  Cu PVC   Cu Al    Cu steel  Al PVC   Al Al    Al steel
INSERT INTO t9 VALUES
  ('14',       '0.058', '0.073', '3.1',   '3.1',   '3.1',   '5.1',   '5.1',   '5.1'),   -- Al: derived (Table 8)
  ('12',       '0.054', '0.068', '2.0',   '2.0',   '2.0',   '3.2',   '3.2',   '3.2'),
  ('10',       '0.050', '0.063', '1.2',   '1.2',   '1.2',   '2.0',   '2.0',   '2.0'),
  ('8',        '0.052', '0.065', '0.78',  '0.78',  '0.78',  '1.3',   '1.3',   '1.3'),
  ('6',        '0.051', '0.064', '0.49',  '0.49',  '0.49',  '0.81',  '0.81',  '0.81'),
  ('4',        '0.048', '0.060', '0.31',  '0.31',  '0.31',  '0.51',  '0.51',  '0.51'),
  ('3',        '0.047', '0.059', '0.25',  '0.25',  '0.25',  '0.40',  '0.41',  '0.40'),
  ('2',        '0.045', '0.057', '0.19',  '0.20',  '0.20',  '0.32',  '0.32',  '0.32'),
  ('1',        '0.046', '0.057', '0.15',  '0.16',  '0.16',  '0.25',  '0.26',  '0.25'),
  ('1/0',      '0.044', '0.055', '0.12',  '0.13',  '0.12',  '0.20',  '0.21',  '0.20'),
  ('2/0',      '0.043', '0.054', '0.10',  '0.11',  '0.10',  '0.16',  '0.16',  '0.16'),
  ('3/0',      '0.042', '0.052', '0.077', '0.082', '0.079', '0.13',  '0.13',  '0.13'),
  ('4/0',      '0.041', '0.051', '0.062', '0.067', '0.063', '0.10',  '0.11',  '0.10'),
  ('250KCMIL', '0.041', '0.052', '0.052', '0.057', '0.054', '0.085', '0.090', '0.086'),
  ('300KCMIL', '0.041', '0.051', '0.044', '0.049', '0.045', '0.071', '0.076', '0.072'),
  ('350KCMIL', '0.040', '0.050', '0.038', '0.043', '0.039', '0.061', '0.066', '0.063'),
  ('400KCMIL', '0.040', '0.049', '0.033', '0.038', '0.035', '0.054', '0.059', '0.055'),
  ('500KCMIL', '0.039', '0.048', '0.027', '0.032', '0.029', '0.043', '0.048', '0.045'),
  ('600KCMIL', '0.039', '0.048', '0.023', '0.028', '0.025', '0.036', '0.041', '0.038'),
  ('700KCMIL', '0.038', '0.048', '0.020', '0.025', '0.022', '0.031', '0.036', '0.033'),  -- derived
  ('750KCMIL', '0.038', '0.048', '0.019', '0.024', '0.021', '0.029', '0.034', '0.031'),
  ('900KCMIL', '0.037', '0.047', '0.016', '0.021', '0.019', '0.025', '0.029', '0.027'),  -- derived
  ('1000KCMIL','0.037', '0.046', '0.015', '0.019', '0.018', '0.023', '0.027', '0.025');

-- C48_tbl: resistance is read from columns 3/5 (Cu) and 6/8 (Al).
INSERT INTO C48_tbl (Size, XL_PVC_AL, XL_Steel, R_CU_PVC, R_CU_AL, R_CU_Steel, R_AL_PVC, R_AL_AL, R_AL_Steel)
  SELECT Size, XL_PVC_AL, XL_Steel, R_CU_PVC, R_CU_AL, R_CU_Steel, R_AL_PVC, R_AL_AL, R_AL_Steel
  FROM t9 ORDER BY rowid;

-- C49_tbl: reactance is read from columns 1 (non-magnetic raceway) and 2 (steel raceway).
INSERT INTO C49_tbl (Size, XL_PVC_AL, XL_Steel, R_CU_PVC, R_CU_AL, R_CU_Steel, R_AL_PVC, R_AL_AL, R_AL_Steel)
  SELECT Size, XL_PVC_AL, XL_Steel, R_CU_PVC, R_CU_AL, R_CU_Steel, R_AL_PVC, R_AL_AL, R_AL_Steel
  FROM t9 ORDER BY rowid;

DROP TABLE t9;
