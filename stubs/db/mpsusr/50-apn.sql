-- Stand-in for the MPSUSR schema, the part the APN jobs read: a company's details
-- (PK_EKIPMOBIL.QUERY_COMPANY: the return value, then the OUT parameters in order).
create schema if not exists pk_ekipmobil;

create table pk_ekipmobil.apn_company (
    ncst      integer primary key,
    ncompid   integer,
    lacode    varchar(20),
    comp_name varchar(200),
    tbocode   varchar(20),
    cstatcomp integer,
    tvmsisdn  varchar(20),
    tadrline1 varchar(200),
    tadrline2 varchar(200),
    tadrline3 varchar(200)
);

create function pk_ekipmobil.query_company(p_ncst integer, p_userid varchar, p_channel integer,
        out result integer, out p_ncompid integer, out p_lacode varchar, out p_comp_name varchar, out p_tbocode varchar,
        out p_cstatcomp integer, out p_nusercnt integer, out p_comp_akt_tipi varchar, out p_cprjcoststat integer,
        out p_tprjcostreason varchar, out p_cacttype integer, out p_admincode varchar, out p_adminfname varchar,
        out p_adminlname varchar, out p_adminemail varchar, out p_admintel varchar, out p_admingsm varchar,
        out p_adminfax varchar, out p_contact1fname varchar, out p_contact1lname varchar, out p_contact2fname varchar,
        out p_contact2lname varchar, out p_contactemail varchar, out p_contacttel varchar, out p_contactgsm varchar,
        out p_contactfax varchar, out p_dpasschange date, out p_blkstatus integer, out p_tvmsisdn varchar,
        out p_tadrline1 varchar, out p_tadrline2 varchar, out p_tadrline3 varchar, out p_hasactivelines integer,
        out p_errmsg varchar) language plpgsql as $$
begin
    select ncompid, lacode, comp_name, tbocode, cstatcomp, tvmsisdn, tadrline1, tadrline2, tadrline3
      into p_ncompid, p_lacode, p_comp_name, p_tbocode, p_cstatcomp, p_tvmsisdn, p_tadrline1, p_tadrline2, p_tadrline3
      from pk_ekipmobil.apn_company where ncst = p_ncst;
    if not found then
        result := 1;
        p_errmsg := 'Firma bulunamadı.';
    else
        result := 0;
    end if;
end $$;

insert into pk_ekipmobil.apn_company values
    (3301, 33010, 'LA3301', 'Marmara Enerji A.Ş.', 'TBO33', 1, null, 'Enerji Cad. No:1', 'Kozyatağı', 'Kadıköy/İstanbul');
