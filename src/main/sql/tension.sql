-- Tension/pressure reference data: conduit_table (bend radius R used in sidewall pressure).
--
-- Lookup: SqliteDataAdapter.fetchF8(radius, size) =
--   select Conduit_Val from conduit_table where Bend_radius=? AND Conduit_Size=?
-- (no row -> "0.1"). Keys:
--   Bend_radius  = R.array.radius entry with the inch mark stripped (AddSegment.calculateF8:
--                  radiusValue.replace("\"", "")): "Standard", "3 RR", "6 RR", "9 RR", "12 RR".
--                  "UBR" has no rows: its radius is typed by the user and used directly.
--   Conduit_Size = Constants.raceway_size unchanged, i.e. the raceway trade-size strings of the
--                  phaseWire_tbl raceway rows / RacewayInfo fill tables:
--                  "3/8","1/2","3/4","1","1 1/4","1 1/2","2","2 1/2","3","3 1/2","4","5","6".
-- Unit: FEET. Sidewall pressure is T/R (Single), c*T/(2R) (Triangular, Complex) or
-- (3c-2)*T/(3R) (Cradle), T in lb, and it is compared with phaseWire_tbl.MaxSidewallPressure,
-- which is in lb/ft; so R must be in feet. (The typed UBR radius, accepted from 0.1 to 99.9,
-- goes into the same slot.)
--
-- "Standard" source: NEC 2017 Chapter 9, Table 2 "Radius of Conduit and Tubing Bends", column
-- "Other bends" (inches), divided by 12. 3/8 is not in Table 2; it uses the smallest Table 2
-- radius (4 in., trade size 1/2) -- derived.
-- "N RR": a large-radius sweep of N feet, the same for every trade size.

CREATE TEMP TABLE std (Conduit_Size TEXT, ft TEXT);
-- Standard: Table 2 "other bends" radius, inches / 12 = feet (4 decimals).
INSERT INTO std VALUES
  ('3/8',   '0.3333'),  --  4 in. (derived: not in Table 2, smallest listed radius)
  ('1/2',   '0.3333'),  --  4 in.
  ('3/4',   '0.4167'),  --  5 in.
  ('1',     '0.5'),     --  6 in.
  ('1 1/4', '0.6667'),  --  8 in.
  ('1 1/2', '0.8333'),  -- 10 in.
  ('2',     '1'),       -- 12 in.
  ('2 1/2', '1.25'),    -- 15 in.
  ('3',     '1.5'),     -- 18 in.
  ('3 1/2', '1.75'),    -- 21 in.
  ('4',     '2'),       -- 24 in.
  ('5',     '2.5'),     -- 30 in.
  ('6',     '3');       -- 36 in.

INSERT INTO conduit_table (Bend_radius, Conduit_Size, Conduit_Val)
  SELECT 'Standard', Conduit_Size, ft FROM std ORDER BY rowid;

-- 3/6/9/12 RR sweeps: radius 3, 6, 9 and 12 ft for every trade size.
INSERT INTO conduit_table (Bend_radius, Conduit_Size, Conduit_Val)
  SELECT rr.k, std.Conduit_Size, rr.ft
  FROM (SELECT 1 AS o, '3 RR' AS k, '3' AS ft
        UNION ALL SELECT 2, '6 RR', '6'
        UNION ALL SELECT 3, '9 RR', '9'
        UNION ALL SELECT 4, '12 RR', '12') AS rr
  CROSS JOIN std
  ORDER BY rr.o, std.rowid;

DROP TABLE std;
