-- Ampacity / ground-sizing reference data: cmil_tbl and GW_Size_tbl.

-- cmil_tbl: conductor area in circular mils.
-- Source: NEC 2017 Chapter 9, Table 8 "Conductor Properties", column "Area, Circular mils".
-- Key: Wire_Size spelled like phaseWire_tbl.Wire_Size; looked up with
-- Constants.phasewire_size.trim() (SqliteDataAdapter.fetchWireValue), no empty check, so every
-- selectable phase size needs a row. Cmil feeds AmpacityFragment's short-circuit calculation.
INSERT INTO cmil_tbl (Wire_Size, Cmil) VALUES
  ('14',        '4110'),
  ('12',        '6530'),
  ('10',        '10380'),
  ('8',         '16510'),
  ('6',         '26240'),
  ('4',         '41740'),
  ('3',         '52620'),
  ('2',         '66360'),
  ('1',         '83690'),
  ('1/0',       '105600'),
  ('2/0',       '133100'),
  ('3/0',       '167800'),
  ('4/0',       '211600'),
  ('250KCMIL',  '250000'),
  ('300KCMIL',  '300000'),
  ('350KCMIL',  '350000'),
  ('400KCMIL',  '400000'),
  ('500KCMIL',  '500000'),
  ('600KCMIL',  '600000'),
  ('700KCMIL',  '700000'),
  ('750KCMIL',  '750000'),
  ('900KCMIL',  '900000'),
  ('1000KCMIL', '1000000');

-- GW_Size_tbl: minimum equipment grounding conductor size per overcurrent-device rating.
-- Source: NEC 2017 Table 250.122 "Minimum Size Equipment Grounding Conductors for Grounding
-- Raceway and Equipment" (rating or setting of the automatic overcurrent device, not exceeding
-- the AMPS value; copper and aluminium or copper-clad aluminium).
-- Rows in ascending AMPS order: rowid order is the spinner order (fetchamps has no ORDER BY) and
-- the chosen list position is what pull_Details stores. AMPS is the spinner text and the
-- fetch_cu_al key; CU and AL are shown as is and printed as "<CU> CU (Copper)" /
-- "<AL> AL (Aluminum)" in the PDF, so they carry their unit (AWG or kcmil).
INSERT INTO GW_Size_tbl (AMPS, CU, AL) VALUES
  ('15',   '14 AWG',     '12 AWG'),
  ('20',   '12 AWG',     '10 AWG'),
  ('60',   '10 AWG',     '8 AWG'),
  ('100',  '8 AWG',      '6 AWG'),
  ('200',  '6 AWG',      '4 AWG'),
  ('300',  '4 AWG',      '2 AWG'),
  ('400',  '3 AWG',      '1 AWG'),
  ('500',  '2 AWG',      '1/0 AWG'),
  ('600',  '1 AWG',      '2/0 AWG'),
  ('800',  '1/0 AWG',    '3/0 AWG'),
  ('1000', '2/0 AWG',    '4/0 AWG'),
  ('1200', '3/0 AWG',    '250 kcmil'),
  ('1600', '4/0 AWG',    '350 kcmil'),
  ('2000', '250 kcmil',  '400 kcmil'),
  ('2500', '350 kcmil',  '600 kcmil'),
  ('3000', '400 kcmil',  '600 kcmil'),
  ('4000', '500 kcmil',  '750 kcmil'),
  ('5000', '700 kcmil',  '1200 kcmil'),
  ('6000', '800 kcmil',  '1200 kcmil');
