-- Secure internet: sample customers and lines and the contact persons of a company (what the
-- customer management stand-in reads). The contact history goes to tcnthist/tcnthistdtl (50-earth.sql).
create table tcontact (
    ncontact    bigint primary key,
    nparent     integer not null references tcst,  -- the company
    nrelation   bigint,
    nreltype    integer,                        -- 1 authorized person
    nrelstatus  integer default 0,              -- 0 active
    nroletype   integer,                        -- 8 contact authority, ...
    nauthlevel  integer,
    nroledetail integer,                        -- 9 telco line authority, ...
    tname       varchar(100),
    tsurname    varchar(100),
    tmobile     varchar(20)
);

insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector)
    values (3500, 'C', 'Marmara Bilişim A.Ş.', 'Beşiktaş', '3500350035', 12, 1, 3, 7);
insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (3501, 'P', 'Demir', 'Ali', 'Hasan', '1975-09-12', 35013501350, 1, 1);

insert into tprd values (350001, 3500, '5446000001', 1, 0, 1, 1, 535001, 735001, 'A');
insert into tprd values (350002, 3500, '5446000002', 1, 0, 1, 1, 535002, 735001, 'A');
insert into tprd values (350003, 3500, '5446000003', 1, 0, 1, 65, 535003, 735001, 'A');
insert into tprd values (350004, 3500, '5446000004', 1, 0, 1, 1, 535004, 735001, 'S');
insert into tprd values (350011, 3501, '5446000011', 1, 0, 1, 1, 535011, 735011, 'A');
insert into tprd values (350012, 3501, '5446000012', 2, 0, 2, 2, 535012, 735011, 'A');

insert into tcontact values
    (350101, 3500, 350201, 1, 0, 8, 1, 9, 'Zeynep', 'Kaya', '5446000001'),
    (350102, 3500, 350202, 1, 0, 8, 2, 10, 'Murat', 'Şahin', '5446000002'),
    (350103, 3500, 350203, 1, 1, 8, 1, 9, 'Eski', 'Yetkili', '5446000003');
