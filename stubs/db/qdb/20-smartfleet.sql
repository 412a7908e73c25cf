-- Smart Fleet in QDB: companies subscribed to Smart Fleet and the lines they follow with up to
-- three contact numbers. The procedures are the functions of schema smartfleet (called as
-- qdb.smartfleet.<name>); virtual MSISDNs, product ids, line details and logs are QDB's own
-- (schema mps). Sample: company 3701 has an active Smart Fleet subscription, 3703 none.
insert into tem_code values ('CSERVICETYPE', 5, 'Smart Fleet');
create table sf_company (
    ncompid     integer primary key,
    ncst        integer not null unique,
    lacode      varchar(20) not null,
    admincode   varchar(30), adminfname varchar(50), adminlname varchar(50), adminemail varchar(100),
    admingsm    varchar(20),
    tbocode     varchar(30),
    cstatcomp   integer not null,           -- CSTATCOMP: 0 active, 1 passive, 2 registered
    tvmsisdn    varchar(20),
    dpasschange timestamp,
    cuser       varchar(30),
    cchannel    integer
);
create table sf_line (
    tmsisdn      varchar(20) not null,
    cservicetype integer not null,
    ncompid      integer not null references sf_company,
    tcontactgsm1 varchar(20), tcontactgsm2 varchar(20), tcontactgsm3 varchar(20),
    cstatdet     integer not null,          -- CSTATDET: 0 active, 1 passive
    dstart       timestamp default now(),
    dend         timestamp,
    cuser        varchar(30),
    primary key (tmsisdn, cservicetype)
);
insert into sf_company (ncompid, ncst, lacode, admincode, adminfname, adminlname, admingsm, tbocode, cstatcomp, cuser)
    values (3701, 3701, 'LA3701', 'ADM3701', 'Ahmet', 'Kaya', '5448000001', '12', 0, 'tester');

create schema smartfleet;

create function smartfleet.get_company_info(p_ncst integer, p_userid varchar, p_channel integer,
    out result integer, out p_errmsg varchar, out p_admincode varchar, out p_adminemail varchar,
    out p_adminfname varchar, out p_admingsm varchar, out p_adminlname varchar, out p_ncompid integer,
    out p_comp_name varchar, out p_cstatcomp integer, out p_hasactivelines integer, out p_lacode varchar,
    out p_dpasschange timestamp, out p_tbocode varchar, out p_tvmsisdn varchar) language plpgsql as $$
declare
    c sf_company;
begin
    select tcompname, lacode into p_comp_name, p_lacode from qdb_customer where ncst = p_ncst and ckindcst = 'K';
    if not found then
        result := -1; p_errmsg := 'Müşteri Smart Fleet için tanımlı bir büyük kurumsal müşteri (LA) değil.';
        return;
    end if;
    result := 0;
    select * into c from sf_company where ncst = p_ncst;
    p_admincode := c.admincode; p_adminemail := c.adminemail; p_adminfname := c.adminfname;
    p_admingsm := c.admingsm; p_adminlname := c.adminlname; p_ncompid := c.ncompid; p_cstatcomp := c.cstatcomp;
    p_dpasschange := c.dpasschange; p_tbocode := c.tbocode; p_tvmsisdn := c.tvmsisdn;
    p_hasactivelines := (select count(*) from sf_line where ncompid = c.ncompid and cstatdet = 0);
end $$;

create function smartfleet.save_company(p_ncst integer, p_lacode varchar, p_admincode varchar,
    p_adminfname varchar, p_adminlname varchar, p_adminemail varchar, p_admingsm varchar, p_tbocode varchar,
    p_user varchar, p_cchannel integer, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    result := -1;
    if not exists (select 1 from qdb_customer where ncst = p_ncst and lacode = p_lacode and ckindcst = 'K') then
        p_errmsg := 'Büyük müşteri kodu müşteriye ait değil.';
    elsif exists (select 1 from sf_company where ncst = p_ncst) then
        p_errmsg := 'Firma Smart Fleet için zaten kayıtlı.';
    else
        p_errmsg := mps.check_admin(p_adminfname, p_admingsm);
    end if;
    if p_errmsg is null then
        insert into sf_company (ncompid, ncst, lacode, admincode, adminfname, adminlname, adminemail, admingsm,
            tbocode, cstatcomp, cuser, cchannel)
        values (nextval('mps_company_seq'), p_ncst, p_lacode, p_admincode, p_adminfname, p_adminlname, p_adminemail,
            p_admingsm, p_tbocode, 2, p_user, p_cchannel);
        result := 0;
    end if;
end $$;

create function smartfleet.update_company(p_ncompid integer, p_lacode varchar, p_admincode varchar,
    p_adminfname varchar, p_adminlname varchar, p_adminemail varchar, p_admingsm varchar, p_tbocode varchar,
    p_user varchar, p_cchannel integer, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    result := -1;
    p_errmsg := mps.check_admin(p_adminfname, p_admingsm);
    if p_errmsg is null then
        update sf_company set admincode = p_admincode, adminfname = p_adminfname, adminlname = p_adminlname,
            adminemail = p_adminemail, admingsm = p_admingsm, tbocode = p_tbocode, cuser = p_user, cchannel = p_cchannel
         where ncompid = p_ncompid and lacode = p_lacode;
        if found then result := 0; else p_errmsg := 'Firma bulunamadı.'; end if;
    end if;
end $$;

create function smartfleet.activate_company(p_ncompid integer, p_lacode varchar, p_tvmsisdn varchar,
    p_user varchar, p_cchannel integer, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update sf_company set cstatcomp = 0, tvmsisdn = p_tvmsisdn, dpasschange = now(), cuser = p_user, cchannel = p_cchannel
     where ncompid = p_ncompid and lacode = p_lacode and cstatcomp <> 0 and coalesce(p_tvmsisdn, '') <> '';
    result := case when found then 0 else -1 end;
    if not found then p_errmsg := 'Firma bulunamadı, zaten aktif ya da sanal MSISDN numarası yok.'; end if;
end $$;

create function smartfleet.deactivate_company(p_ncompid integer, p_lacode varchar, p_user varchar,
    p_cchannel integer, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update sf_company set cstatcomp = 1, tvmsisdn = null, cuser = p_user, cchannel = p_cchannel
     where ncompid = p_ncompid and lacode = p_lacode and cstatcomp = 0;
    result := case when found then 0 else -1 end;
    if not found then p_errmsg := 'Firmanın aktif Smart Fleet aboneliği yok.'; return; end if;
    update sf_line set cstatdet = 1, dend = now() where ncompid = p_ncompid and cstatdet = 0;
end $$;

create function smartfleet.change_password(p_ncompid integer, p_lacode varchar, p_msisdn varchar,
    p_user varchar, p_cchannel varchar, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update sf_company set dpasschange = now(), cuser = p_user
     where ncompid = p_ncompid and lacode = p_lacode and cstatcomp = 0 and admingsm = p_msisdn;
    result := case when found then 0 else -1 end;
    if not found then p_errmsg := 'Şifre yalnız aktif firmanın yönetici GSM numarasına gönderilebilir.'; end if;
end $$;

-- the large account code of a customer, given its number or one of its lines
create function smartfleet.get_lacode(p_ncst varchar, out result varchar) language sql as $$
    select lacode from qdb_customer
     where ncst::varchar = p_ncst or ncst = (select ncst from qdb_subscriber where tmsisdn = p_ncst)
$$;

-- 0 not followed, 1 followed for the service, -2 unknown line
create function smartfleet.is_smartfleet_followed_msisdn(p_msisdn varchar, p_user varchar, p_cchannel integer,
    p_cservicetype varchar, out result integer) language sql as $$
    select case when not exists (select 1 from qdb_subscriber where tmsisdn = p_msisdn) then -2
                when exists (select 1 from sf_line where tmsisdn = p_msisdn and cstatdet = 0
                             and cservicetype = p_cservicetype::integer) then 1
                else 0 end
$$;

-- errors: -1 no active Smart Fleet subscription of the company, -2 unknown line, -3 already followed
create function smartfleet.activate_msisdn(p_msisdn varchar, p_lacode varchar, p_contactgsm1 varchar,
    p_contactgsm2 varchar, p_contactgsm3 varchar, p_cservicetype varchar, p_user varchar, p_cchannel varchar,
    out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    compid integer := (select ncompid from sf_company where lacode = p_lacode and cstatcomp = 0);
begin
    if compid is null then
        result := -1; p_errmsg := 'Firmanın aktif Smart Fleet aboneliği yok.';
    elsif not exists (select 1 from qdb_subscriber where tmsisdn = p_msisdn) then
        result := -2; p_errmsg := 'Hat bulunamadı.';
    elsif smartfleet.is_smartfleet_followed_msisdn(p_msisdn, p_user, 0, p_cservicetype) = 1 then
        result := -3; p_errmsg := 'Hat Smart Fleet için zaten takip ediliyor.';
    else
        delete from sf_line where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer;
        insert into sf_line (tmsisdn, cservicetype, ncompid, tcontactgsm1, tcontactgsm2, tcontactgsm3, cstatdet, cuser)
            values (p_msisdn, p_cservicetype::integer, compid, p_contactgsm1, p_contactgsm2, p_contactgsm3, 0, p_user);
        result := 0;
    end if;
end $$;

-- errors: -4 the line is not followed by the company (the company is not checked when p_lacode is null)
create function smartfleet.deactivate_msisdn(p_msisdn varchar, p_lacode varchar, p_user varchar,
    p_cchannel varchar, out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update sf_line set cstatdet = 1, dend = now(), cuser = p_user
     where tmsisdn = p_msisdn and cstatdet = 0
       and ncompid in (select ncompid from sf_company where p_lacode is null or lacode = p_lacode);
    result := case when found then 0 else -4 end;
    if not found then p_errmsg := 'Hat firmanın Smart Fleet takibinde değil.'; end if;
end $$;

create function smartfleet.update_smartfleet_subs(p_lacode varchar, p_msisdn varchar, p_user varchar,
    p_cchannel integer, p_cservicetype varchar, p_updated_attribute_name varchar,
    p_updated_attribute_value varchar, out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    attribute varchar := upper(p_updated_attribute_name);
begin
    if attribute not in ('CONTACTGSM1', 'CONTACTGSM2', 'CONTACTGSM3') then
        result := -5; p_errmsg := 'Güncellenebilen alanlar: CONTACTGSM1, CONTACTGSM2, CONTACTGSM3.';
        return;
    end if;
    update sf_line set tcontactgsm1 = case when attribute = 'CONTACTGSM1' then p_updated_attribute_value else tcontactgsm1 end,
                       tcontactgsm2 = case when attribute = 'CONTACTGSM2' then p_updated_attribute_value else tcontactgsm2 end,
                       tcontactgsm3 = case when attribute = 'CONTACTGSM3' then p_updated_attribute_value else tcontactgsm3 end
     where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer and cstatdet = 0
       and ncompid in (select ncompid from sf_company where p_lacode is null or lacode = p_lacode);
    result := case when found then 0 else -4 end;
    if not found then p_errmsg := 'Hat firmanın Smart Fleet takibinde değil.'; return; end if;
    perform mps.opr_log(p_lacode, p_msisdn, 0, null, p_updated_attribute_value, attribute, p_user, p_cchannel);
end $$;
