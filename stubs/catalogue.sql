-- Schema and sample catalogue for the stand-in catalogue server (catalogue_server.py).
CREATE TABLE version (version TEXT);
CREATE TABLE category (categoryid INTEGER PRIMARY KEY, name TEXT, seq INTEGER);
CREATE TABLE product (productid INTEGER PRIMARY KEY, name TEXT, code TEXT, rpm NUMERIC, hp NUMERIC, categoryid INTEGER);
CREATE TABLE DrivenBy (drivenbyid INTEGER PRIMARY KEY, name TEXT, remarks TEXT);
CREATE TABLE pumpdata (productid INTEGER, drivenbyid INTEGER, head NUMERIC, size TEXT, length NUMERIC);

INSERT INTO version VALUES ('2026.1');

INSERT INTO category VALUES (9, 'Multistage Tractor Driven Pump', 1);
INSERT INTO category VALUES (4, 'Monoblock Pump', 2);
INSERT INTO category VALUES (2, 'Submersible Pump', 3);
INSERT INTO category VALUES (6, 'Centrifugal Pump', 4);

INSERT INTO product VALUES (1, 'Tractor Pump MT-3', 'MT3', 540, 30, 9);
INSERT INTO product VALUES (2, 'Tractor Pump MT-5', 'MT5', 540, 45, 9);
INSERT INTO product VALUES (3, 'Monoblock MB-2', 'MB2', 2880, 2, 4);
INSERT INTO product VALUES (4, 'Monoblock MB-5', 'MB5', 2880, 5, 4);
INSERT INTO product VALUES (5, 'Submersible SB-7', 'SB7', 2880, 7.5, 2);
INSERT INTO product VALUES (6, 'Centrifugal CF-10', 'CF10', 1440, 10, 6);

INSERT INTO DrivenBy VALUES (1, 'Tractor', 'PTO shaft at 540 RPM');
INSERT INTO DrivenBy VALUES (2, 'Electric Motor', NULL);
INSERT INTO DrivenBy VALUES (3, 'Diesel Engine', 'Belt drive');

INSERT INTO pumpdata VALUES (1, 1, 60, '3', 2000);
INSERT INTO pumpdata VALUES (1, 3, 45, '2.5', 2000);
INSERT INTO pumpdata VALUES (2, 1, 90, '3', 2000);
INSERT INTO pumpdata VALUES (2, 1, 120, '4', 3000);
INSERT INTO pumpdata VALUES (3, 2, 20, '2', 1000);
INSERT INTO pumpdata VALUES (4, 2, 35, '3', 2000);
INSERT INTO pumpdata VALUES (4, 3, 40, '2.5', 2000);
INSERT INTO pumpdata VALUES (5, 2, 80, '3', 2000);
INSERT INTO pumpdata VALUES (6, 3, 25, '3', 1000);
