-- Galata: the APN services with the ids Galata checks (internet 1234, mms 120, wap 444); line
-- 5450000002 already has the internet one.
insert into bscstib_ucge.apn_service values
    ('1234', 490, 40, 'GALATA INTERNET'),
    ('120', 491, 40, 'GALATA MMS'),
    ('444', 492, 40, 'GALATA WAP');
insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id, eqos, entry_user) values (539002, '5450000002', '1234', '5', 'tester');
