-- FTS ("FILO Takip"): sample companies and lines, the FTS catalog service variant (parameter 997).
insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3101, 'C', 'Marmara Nakliyat A.Ş.', 'Üsküdar', '3101310131', 12, 1, 3, 7),
           (3102, 'C', 'Trakya Dağıtım Ltd.', 'Edirne', '3102310231', 12, 1, 3, 7);
insert into tprd (nprd, ncst, tdescprd, ctypeprd, cstatprd, ncontract, nbscscust) values
    (310001, 3101, '5442000001', 1, 0, 531001, 731001),
    (310002, 3101, '5442000002', 2, 0, 531002, 731001),
    (310003, 3101, '5442000003', 1, 0, 531003, 731001),
    (310004, 3101, '5442000004', 1, 0, 531004, 731001),
    (310005, 3101, '5442000005', 1, 1, 531005, 731001),   -- not active
    (310006, 3101, '5442000006', 3, 0, 531006, 731001),   -- a type FTS is not offered for
    (310101, 3102, '5442000101', 1, 0, 531101, 731002),
    (310102, 3102, '5442000102', 1, 0, 531102, 731002);
insert into tparam values (997, '3997', 'FTS katalog servis varyant id');
