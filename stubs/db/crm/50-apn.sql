-- APN: the CRM side of the APN jobs (user principals, also the roles of the Ekip Mobil users,
-- UDB_PRODUCT.FINDPRODUCTID) and the APN sample data (addresses: 50-address.sql).

-- Oracle compares a number with a text parameter by converting the text (an empty text is NULL); so does this operator.
create function oracle_int_eq_text(integer, varchar) returns boolean language sql immutable as 'select $1 = nullif($2, '''')::integer';
create operator = (leftarg = integer, rightarg = varchar, function = oracle_int_eq_text);

create table tuserprincipal (
    cuid       varchar(30) references tuser,
    cprincipal varchar(30),
    primary key (cuid, cprincipal)
);
-- virtual MSISDNs the billing wholesale API (wholesale_customer, 50-telco.sql) gives out
create sequence seq_wholesale_msisdn start 5444900000;
-- products the CRM (QDB) creates for new virtual MSISDNs (all areas)
create sequence seq_qdb_nprd start 900000;

create schema udb_product;
create function udb_product.findproductid(imsisdn varchar) returns integer language plpgsql as $$
declare
    v_nprd integer;
begin
    select nprd into v_nprd from tprd where tdescprd = imsisdn;
    if not found then
        raise exception 'Ürün bulunamadı: %', imsisdn;
    end if;
    return v_nprd;
end $$;

-- static IP parameter code of the APN parameters (TIB.BSCSTIB_UCGE.GET_APN_LIST)
insert into tparam values (923, '14', 'APN statik IP parametre kodu');

insert into tuser values ('apnyetkili', 40, 'TAM330', '3301', '9', 'DLR33', 12, 'CC12', '127.0.0.1');
insert into tuserprincipal values ('apnyetkili', 'TUMAPNLIST01'), ('apnyetkili', 'APNKURALEZ01');

insert into tcst (ncst, ckindcst, tlnamcst, ttaxocst, ttaxncst, ctypecst, cstatcst, ctradearea, ctradesector) values
    (3301, 'C', 'Marmara Enerji A.Ş.', 'Kozyatağı', '3301330133', 12, 1, 3, 7),
    (3303, 'C', 'Ege Veri Ltd.', 'Bornova', '3303330333', 12, 1, 4, 8),
    (3304, 'C', 'Trakya Tarım A.Ş.', 'Edirne', '3304330433', 12, 1, 4, 8),
    (3305, 'C', 'Karadeniz Lojistik A.Ş.', 'Trabzon', '3305330533', 12, 1, 3, 7);
insert into tcst (ncst, ckindcst, tlnamcst, tfnamcst, tfathcst, dbirthcst, ncitzcst, ctypecst, cstatcst)
    values (3302, 'P', 'Kaya', 'Deniz', 'Ali', '1985-06-12', 33023302330, 1, 1);

insert into tprd values
    (330001, 3301, '5444000001', 1, 0, 1, 1, 530001, 730001, 'A'),
    (330002, 3301, '5444000002', 1, 0, 1, 1, 530002, 730001, 'A'),
    (330003, 3301, '5444000003', 2, 0, 2, 2, 530003, 730001, 'A'),
    (330004, 3301, '5444000004', 1, 0, 1, 1, 530004, 730001, 'S'),
    (330005, 3301, '5444000005', 1, 1, 1, 1, 530005, 730001, 'D'),
    (330006, 3301, '5444000006', 1, 0, 1, 45, 530006, 730001, 'A'),  -- a base type the order knows no product for
    (330080, 3301, null, 80, 0, 1, 80, null, 730001, 'A'),
    (330201, 3302, '5444000201', 1, 0, 1, 1, 530201, 730201, 'A'),
    (330301, 3303, '5444000301', 1, 0, 1, 1, 530301, 730301, 'A'),
    (330382, 3303, '5444000382', 82, 0, 1, 1, null, 730301, 'A'),
    (330401, 3304, '5444000401', 1, 0, 1, 1, 530401, 730401, 'A'),
    (330481, 3304, '5444000481', 82, 0, 1, 1, null, 730401, 'A'),
    (330482, 3304, '5444000482', 82, 0, 1, 1, null, 730401, 'A');
-- 101 lines: over the bulk page's limit
insert into tprd select 330500 + i, 3305, (5444100000 + i)::text, 1, 0, 1, 1, 530500 + i, 730501, 'A'
    from generate_series(0, 100) i;

insert into taddress (naddress, ncst, ncity, tzip, taddr1, taddr2, taddr3)
    values (330001, 3301, 34, '34742', 'Enerji Cad. No:1', 'Kozyatağı', 'Kadıköy/İstanbul');
insert into tprdaddress values (330080, 1, 330001), (330080, 3, 330001);
