-- Stand-in for QDB, the database of the company fleet-tracking services (Ekip Mobil, Kargo Takip,
-- M2M): its copy of the CRM's large-account customers and lines, the companies subscribed, the
-- lines they follow with their history and logs, code descriptions and the companies' virtual
-- MSISDNs. The Ekip Mobil procedures are the functions of schema mps (called as qdb.mps.<name>);
-- each function's OUT parameters are, in order, the return value RESULT and its OUT parameters.
create table qdb_customer (                 -- the CRM's large-account customers
    ncst      integer primary key,
    tcompname varchar(200),
    lacode    varchar(20) unique,           -- large account code
    ckindcst  char(1) not null              -- K company, B personal
);
create table qdb_subscriber (               -- the CRM's lines
    tmsisdn   varchar(20) primary key,
    nprd      bigint not null,
    ncst      integer not null,
    ckindcst  char(1) not null,             -- K company line, B personal line
    cpaytype  integer not null              -- 1 postpaid, 2 prepaid
);
create table tem_code (
    tkod      varchar(30) not null,
    nvalukod  integer not null,
    tdesc     varchar(100),
    primary key (tkod, nvalukod)
);
insert into tem_code values
    ('CSTATCOMP', 0, 'Aktif'), ('CSTATCOMP', 1, 'Pasif'), ('CSTATCOMP', 2, 'Kayıtlı (aktive edilmedi)'),
    ('CSTATDET', 0, 'Aktif'), ('CSTATDET', 1, 'Pasif'), ('CSTATDET', 2, 'SMS Onayı Bekleniyor'),
    ('CSERVICETYPE', 1, 'Ekip Mobil'), ('CSERVICETYPE', 2, 'Kargo Takip'), ('CSERVICETYPE', 4, 'M2M'),
    ('CTYPECST', 100, 'Şirket Hattı'), ('CTYPECST', 101, 'Şirket Dışı'),
    ('CPAYMENTTYPE', 1, 'Faturalı'), ('CPAYMENTTYPE', 2, 'Faturasız');
create table mps_activation_type (
    id          integer primary key,
    description varchar(100)
);
insert into mps_activation_type values (1, 'Standart Aktivasyon'), (2, 'Proje Aktivasyonu');

create sequence mps_company_seq start 3750;
create table mps_company (
    ncompid        integer primary key,
    ncst           integer not null unique,
    lacode         varchar(20) not null,
    cacttype       integer,
    admincode      varchar(30), adminfname varchar(50), adminlname varchar(50), adminemail varchar(100),
    admintel       varchar(20), admingsm varchar(20), adminfax varchar(20),
    contact1fname  varchar(50), contact1lname varchar(50), contact2fname varchar(50), contact2lname varchar(50),
    contactemail   varchar(100), contacttel varchar(20), contactgsm varchar(20), contactfax varchar(20),
    nusercnt       integer,
    cprjcoststat   integer,
    tprjcostreason varchar(200),
    tbocode        varchar(30),
    tadrline1      varchar(100), tadrline2 varchar(100), tadrline3 varchar(100),
    cstatcomp      integer not null,        -- CSTATCOMP: 0 active, 1 passive, 2 registered
    blkstatus      integer not null default 0,  -- 1 the company's web account is blocked
    tvmsisdn       varchar(20),             -- the company's virtual MSISDN
    dpasschange    timestamp,
    cuser          varchar(30),
    cchannel       integer,
    dupdate        timestamp default now()
);
create table mps_line (                     -- lines followed by a company, one row per service
    tmsisdn      varchar(20) not null,
    cservicetype integer not null,          -- CSERVICETYPE: 1 Ekip Mobil, 2 Kargo Takip, 4 M2M
    ncompid      integer not null references mps_company,
    tnickname    varchar(20),               -- short code
    cstatdet     integer not null,          -- CSTATDET: 0 active, 1 passive, 2 waiting for SMS approval
    tperiod      varchar(20) default '15 dakika',  -- location query period
    dstart       timestamp default now(),
    dend         timestamp,
    cuser        varchar(30),
    primary key (tmsisdn, cservicetype)
);
create table mps_history (
    nhist        serial primary key,
    tmsisdn      varchar(20) not null,
    cservicetype integer,
    tprocess     varchar(50) not null,
    dprocess     timestamp not null default clock_timestamp(),
    cuser        varchar(30),
    cchannel     varchar(10)
);
create table mps_obligatory_offer (         -- offers that bind a line to its company until dend
    tmsisdn   varchar(20) not null,
    toffer    varchar(50),
    dend      date not null
);
create table mps_err_log (
    nlog serial primary key, lacode varchar(20), tmsisdn varchar(20), ncoprcode integer, nerrcode integer,
    terrtext varchar(200), tdescription varchar(1000), cuser varchar(30), cchannel integer,
    dlog timestamp default now()
);
create table mps_opr_log (
    nlog serial primary key, lacode varchar(20), tmsisdn varchar(20), ncoprcode integer, toldval varchar(200),
    tnewval varchar(200), tdescription varchar(1000), cuser varchar(30), cchannel integer,
    dlog timestamp default now()
);
create table virtual_msisdn (               -- written by the CRM's GroupMessageCellOperations
    tvmsisdn   varchar(20) primary key,
    nprd       bigint not null,
    ncst       integer,
    noperation bigint,
    dinsert    timestamp default now()
);

create schema mps;

create function mps.check_admin(p_adminfname varchar, p_admingsm varchar) returns varchar language sql as $$
    select case when coalesce(trim(p_adminfname), '') = '' or coalesce(p_admingsm, '') !~ '^[1-9][0-9]{9}$'
                then 'Yönetici adı ve 10 haneli yönetici GSM numarası zorunludur.' end
$$;

create function mps.get_company_info(p_ncst integer, p_userid varchar, p_channel integer,
    out result integer, out p_errmsg varchar,
    out p_admincode varchar, out p_adminemail varchar, out p_adminfax varchar, out p_adminfname varchar,
    out p_admingsm varchar, out p_adminlname varchar, out p_admintel varchar, out p_blkstatus integer,
    out p_cacttype integer, out p_comp_akt_tipi varchar, out p_ncompid integer, out p_comp_name varchar,
    out p_contact1fname varchar, out p_contact1lname varchar, out p_contact2fname varchar,
    out p_contact2lname varchar, out p_contactemail varchar, out p_contactfax varchar, out p_contactgsm varchar,
    out p_contacttel varchar, out p_cprjcoststat integer, out p_cstatcomp integer, out p_hasactivelines integer,
    out p_lacode varchar, out p_dpasschange timestamp, out p_tadrline1 varchar, out p_tadrline2 varchar,
    out p_tadrline3 varchar, out p_tbocode varchar, out p_tprjcostreason varchar, out p_tvmsisdn varchar,
    out p_nusercnt integer) language plpgsql as $$
declare
    c mps_company;
begin
    select tcompname, lacode into p_comp_name, p_lacode from qdb_customer where ncst = p_ncst and ckindcst = 'K';
    if not found then
        result := -1;
        p_errmsg := 'Müşteri Ekip Mobil için tanımlı bir büyük kurumsal müşteri (LA) değil.';
        return;
    end if;
    result := 0;
    p_hasactivelines := 0;
    select * into c from mps_company where ncst = p_ncst;
    if not found then
        return;
    end if;
    p_admincode := c.admincode; p_adminemail := c.adminemail; p_adminfax := c.adminfax;
    p_adminfname := c.adminfname; p_admingsm := c.admingsm; p_adminlname := c.adminlname;
    p_admintel := c.admintel; p_blkstatus := c.blkstatus; p_cacttype := c.cacttype;
    p_comp_akt_tipi := (select description from mps_activation_type where id = c.cacttype);
    p_ncompid := c.ncompid; p_contact1fname := c.contact1fname; p_contact1lname := c.contact1lname;
    p_contact2fname := c.contact2fname; p_contact2lname := c.contact2lname; p_contactemail := c.contactemail;
    p_contactfax := c.contactfax; p_contactgsm := c.contactgsm; p_contacttel := c.contacttel;
    p_cprjcoststat := c.cprjcoststat; p_cstatcomp := c.cstatcomp; p_dpasschange := c.dpasschange;
    p_tadrline1 := c.tadrline1; p_tadrline2 := c.tadrline2; p_tadrline3 := c.tadrline3;
    p_tbocode := c.tbocode; p_tprjcostreason := c.tprjcostreason; p_tvmsisdn := c.tvmsisdn;
    p_nusercnt := c.nusercnt;
    p_hasactivelines := (select count(*) from mps_line where ncompid = c.ncompid and cstatdet in (0, 2));
end $$;

create function mps.save_company(p_ncst integer, p_lacode varchar, p_cacttype integer, p_admincode varchar,
    p_adminfname varchar, p_adminlname varchar, p_adminemail varchar, p_admintel varchar, p_admingsm varchar,
    p_adminfax varchar, p_contact1fname varchar, p_contact1lname varchar, p_contact2fname varchar,
    p_contact2lname varchar, p_contactemail varchar, p_contacttel varchar, p_contactgsm varchar,
    p_contactfax varchar, p_nusercnt integer, p_cprjcoststat integer, p_prjcostreason varchar,
    p_tbocode varchar, p_user varchar, p_cchannel integer,
    out result integer, out p_errmsg varchar, out p_ncompid integer) language plpgsql as $$
begin
    result := -1;
    if not exists (select 1 from qdb_customer where ncst = p_ncst and lacode = p_lacode and ckindcst = 'K') then
        p_errmsg := 'Büyük müşteri kodu (' || coalesce(p_lacode, '') || ') müşteriye ait değil.';
    elsif exists (select 1 from mps_company where ncst = p_ncst) then
        p_errmsg := 'Firma Ekip Mobil için zaten kayıtlı.';
    else
        p_errmsg := mps.check_admin(p_adminfname, p_admingsm);
    end if;
    if p_errmsg is not null then
        return;
    end if;
    p_ncompid := nextval('mps_company_seq');
    insert into mps_company (ncompid, ncst, lacode, cacttype, admincode, adminfname, adminlname, adminemail,
        admintel, admingsm, adminfax, contact1fname, contact1lname, contact2fname, contact2lname, contactemail,
        contacttel, contactgsm, contactfax, nusercnt, cprjcoststat, tprjcostreason, tbocode, cstatcomp, cuser,
        cchannel)
    values (p_ncompid, p_ncst, p_lacode, p_cacttype, p_admincode, p_adminfname, p_adminlname, p_adminemail,
        p_admintel, p_admingsm, p_adminfax, p_contact1fname, p_contact1lname, p_contact2fname, p_contact2lname,
        p_contactemail, p_contacttel, p_contactgsm, p_contactfax, p_nusercnt, p_cprjcoststat, p_prjcostreason,
        p_tbocode, 2, p_user, p_cchannel);
    result := 0;
end $$;

create function mps.update_company(p_ncompid integer, p_lacode varchar, p_cacttype integer, p_admincode varchar,
    p_adminfname varchar, p_adminlname varchar, p_adminemail varchar, p_admintel varchar, p_admingsm varchar,
    p_adminfax varchar, p_contact1fname varchar, p_contact1lname varchar, p_contact2fname varchar,
    p_contact2lname varchar, p_contactemail varchar, p_contacttel varchar, p_contactgsm varchar,
    p_contactfax varchar, p_nusercnt integer, p_cprjcoststat integer, p_prjcostreason varchar,
    p_tbocode varchar, p_user varchar, p_cchannel integer,
    out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    result := -1;
    p_errmsg := mps.check_admin(p_adminfname, p_admingsm);
    if p_errmsg is not null then
        return;
    end if;
    update mps_company set cacttype = p_cacttype, admincode = p_admincode, adminfname = p_adminfname,
        adminlname = p_adminlname, adminemail = p_adminemail, admintel = p_admintel, admingsm = p_admingsm,
        adminfax = p_adminfax, contact1fname = p_contact1fname, contact1lname = p_contact1lname,
        contact2fname = p_contact2fname, contact2lname = p_contact2lname, contactemail = p_contactemail,
        contacttel = p_contacttel, contactgsm = p_contactgsm, contactfax = p_contactfax, nusercnt = p_nusercnt,
        cprjcoststat = p_cprjcoststat, tprjcostreason = p_prjcostreason, tbocode = p_tbocode, cuser = p_user,
        cchannel = p_cchannel, dupdate = now()
     where ncompid = p_ncompid and lacode = p_lacode;
    if not found then
        p_errmsg := 'Firma bulunamadı.';
        return;
    end if;
    result := 0;
end $$;

create function mps.activate_company(p_ncompid integer, p_lacode varchar, p_tvmsisdn varchar, p_user varchar,
    p_cchannel integer, out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    c mps_company;
begin
    select * into c from mps_company where ncompid = p_ncompid and lacode = p_lacode;
    if not found then
        result := -1; p_errmsg := 'Firma bulunamadı.';
    elsif c.cstatcomp = 0 then
        result := -111; p_errmsg := 'Firmanın Ekip Mobil aboneliği zaten aktif.';
    elsif coalesce(p_tvmsisdn, '') = '' then
        result := -1; p_errmsg := 'Firmanın sanal MSISDN numarası yok.';
    else
        update mps_company set cstatcomp = 0, tvmsisdn = p_tvmsisdn, blkstatus = 0, dpasschange = now(),
            cuser = p_user, cchannel = p_cchannel, dupdate = now() where ncompid = p_ncompid;
        result := 0;
    end if;
end $$;

create function mps.deactivate_company(p_ncompid integer, p_lacode varchar, p_user varchar, p_cchannel integer,
    out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update mps_company set cstatcomp = 1, tvmsisdn = null, cuser = p_user, cchannel = p_cchannel, dupdate = now()
     where ncompid = p_ncompid and lacode = p_lacode and cstatcomp = 0;
    if not found then
        result := -1; p_errmsg := 'Firmanın aktif Ekip Mobil aboneliği yok.';
        return;
    end if;
    insert into mps_history (tmsisdn, cservicetype, tprocess, cuser, cchannel)
        select tmsisdn, cservicetype, 'Deaktivasyon', p_user, p_cchannel::varchar
          from mps_line where ncompid = p_ncompid and cstatdet in (0, 2);
    update mps_line set cstatdet = 1, dend = now() where ncompid = p_ncompid and cstatdet in (0, 2);
    result := 0;
end $$;

create function mps.remove_blocked(p_lacode varchar, p_user varchar, p_cchannel varchar,
    out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    update mps_company set blkstatus = 0, cuser = p_user, dupdate = now() where lacode = p_lacode;
    if not found then
        result := -1; p_errmsg := 'Firma bulunamadı.';
        return;
    end if;
    result := 0;
end $$;

create function mps.change_password(p_ncompid integer, p_lacode varchar, p_msisdn varchar, p_user varchar,
    p_cchannel varchar, out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    c mps_company;
begin
    select * into c from mps_company where ncompid = p_ncompid and lacode = p_lacode and cstatcomp = 0;
    if not found then
        result := -1; p_errmsg := 'Firmanın aktif Ekip Mobil aboneliği yok.';
    elsif c.admingsm is distinct from p_msisdn then
        result := -2; p_errmsg := 'Şifre yalnız firmanın yönetici GSM numarasına gönderilebilir.';
    else
        update mps_company set dpasschange = now(), blkstatus = 0, cuser = p_user, dupdate = now()
         where ncompid = p_ncompid;
        insert into mps_opr_log (lacode, tmsisdn, ncoprcode, tdescription, cuser, cchannel)
            values (p_lacode, p_msisdn, p_ncompid, 'Yeni şifre yönetici GSM numarasına gönderildi.', p_user,
                    p_cchannel::integer);
        result := 0;
    end if;
end $$;

-- the follow state of a line for a service: 0 not followed, 1 followed as Ekip Mobil (or M2M),
-- 2 followed as Kargo Takip, 3 waiting for SMS approval, 4 followed only under another service
-- than Ekip Mobil, 5 followed only as Ekip Mobil (free for the other services)
create function mps.is_ekipmobil_followed_msisdn(p_msisdn varchar, p_user varchar, p_cchannel integer,
    p_cservicetype varchar, out result integer) language plpgsql as $$
declare
    em boolean := exists (select 1 from mps_line where tmsisdn = p_msisdn and cstatdet = 0 and cservicetype in (1, 4));
    other boolean := exists (select 1 from mps_line where tmsisdn = p_msisdn and cstatdet = 0 and cservicetype not in (1, 4));
begin
    if exists (select 1 from mps_line where tmsisdn = p_msisdn and cstatdet = 2) then
        result := 3;
    elsif p_cservicetype in ('1', '4') then
        result := case when em then 1 when other then 4 else 0 end;
    else
        result := case when other then 2 when em then 5 else 0 end;
    end if;
end $$;

create function mps.activate_msisdn(p_msisdn varchar, p_lacode varchar, p_nickname varchar,
    p_cservicetype varchar, p_user varchar, p_cchannel varchar,
    out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    c mps_company;
    s qdb_subscriber;
begin
    result := -1;
    select * into c from mps_company where lacode = p_lacode and cstatcomp = 0;
    if not found then
        p_errmsg := 'Firmanın aktif Ekip Mobil aboneliği yok.';
        return;
    end if;
    select * into s from qdb_subscriber where tmsisdn = p_msisdn;
    if not found then
        p_errmsg := 'Hat bulunamadı.';
        return;
    end if;
    if exists (select 1 from mps_line where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer
               and cstatdet in (0, 2)) then
        p_errmsg := 'Hat bu servis için zaten takip ediliyor.';
        return;
    end if;
    delete from mps_line where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer;
    -- a personal line is followed only after its owner approves the SMS sent to it
    insert into mps_line (tmsisdn, cservicetype, ncompid, tnickname, cstatdet, cuser)
        values (p_msisdn, p_cservicetype::integer, c.ncompid, p_nickname,
                case when s.ckindcst = 'B' then 2 else 0 end, p_user);
    insert into mps_history (tmsisdn, cservicetype, tprocess, cuser, cchannel)
        values (p_msisdn, p_cservicetype::integer, 'Aktivasyon', p_user, p_cchannel);
    result := 0;
end $$;

create function mps.deactivate_msisdn(p_msisdn varchar, p_lacode varchar, p_user varchar, p_cchannel varchar,
    out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    insert into mps_history (tmsisdn, cservicetype, tprocess, cuser, cchannel)
        select l.tmsisdn, l.cservicetype, 'Deaktivasyon', p_user, p_cchannel
          from mps_line l join mps_company c on c.ncompid = l.ncompid
         where l.tmsisdn = p_msisdn and c.lacode = p_lacode and l.cstatdet in (0, 2);
    if not found then
        result := -1; p_errmsg := 'Hat firmanın takibinde değil.';
        return;
    end if;
    update mps_line set cstatdet = 1, dend = now()
     where tmsisdn = p_msisdn and cstatdet in (0, 2)
       and ncompid = (select ncompid from mps_company where lacode = p_lacode);
    result := 0;
end $$;

-- takes the line back into following (a passive one becomes active again) under the service given
create function mps.update_msisdn_activation(p_msisdn varchar, p_lacode varchar, p_cservicetype varchar,
    p_user varchar, p_cchannel varchar, out result integer, out p_errmsg varchar) language plpgsql as $$
declare
    l mps_line;
begin
    select l2.* into l from mps_line l2 join mps_company c on c.ncompid = l2.ncompid
     where l2.tmsisdn = p_msisdn and c.lacode = p_lacode and c.cstatcomp = 0
     order by l2.cstatdet in (0, 2) desc, l2.dstart desc limit 1;
    if not found then
        result := -1; p_errmsg := p_msisdn || ' numaralı hat firmanın takibinde değil.';
        return;
    end if;
    delete from mps_line where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer
       and cservicetype <> l.cservicetype;
    update mps_line set cservicetype = p_cservicetype::integer, cstatdet = case when cstatdet = 2 then 2 else 0 end,
        dend = null, cuser = p_user
     where tmsisdn = p_msisdn and cservicetype = l.cservicetype;
    insert into mps_history (tmsisdn, cservicetype, tprocess, cuser, cchannel)
        values (p_msisdn, p_cservicetype::integer, 'Aktivasyon Güncelleme', p_user, p_cchannel);
    result := 0;
end $$;

create function mps.update_ekipmobil_subs(p_lacode varchar, p_msisdn varchar, p_user varchar, p_cchannel integer,
    p_cservicetype varchar, p_updated_attribute_name varchar, p_updated_attribute_value varchar,
    out result integer, out p_errmsg varchar) language plpgsql as $$
begin
    result := -1;
    if upper(p_updated_attribute_name) not in ('NICKNAME', 'PERIOD') then
        p_errmsg := 'Güncellenebilen alanlar: NICKNAME, PERIOD.';
        return;
    end if;
    update mps_line set tnickname = case when upper(p_updated_attribute_name) = 'NICKNAME'
                                         then p_updated_attribute_value else tnickname end,
                        tperiod = case when upper(p_updated_attribute_name) = 'PERIOD'
                                       then p_updated_attribute_value else tperiod end
     where tmsisdn = p_msisdn and cservicetype = p_cservicetype::integer and cstatdet in (0, 2)
       and ncompid = (select ncompid from mps_company where lacode = p_lacode);
    if not found then
        p_errmsg := 'Hat firmanın takibinde değil.';
        return;
    end if;
    insert into mps_opr_log (lacode, tmsisdn, ncoprcode, tnewval, tdescription, cuser, cchannel)
        values (p_lacode, p_msisdn, 0, p_updated_attribute_value, p_updated_attribute_name, p_user, p_cchannel);
    result := 0;
end $$;

create function mps.get_status(p_msisdn varchar, p_user varchar, p_cchannel varchar,
    out result integer, out p_errmsg varchar, out p_nickname varchar, out p_subscriber_status integer,
    out p_state_status integer, out p_period varchar) language plpgsql as $$
declare
    l mps_line;
begin
    select * into l from mps_line where tmsisdn = p_msisdn order by cstatdet in (0, 2) desc, dstart desc limit 1;
    if not found then
        result := -1; p_errmsg := 'Hat Ekip Mobil takibinde değil.';
        return;
    end if;
    result := 0;
    p_nickname := l.tnickname;
    p_subscriber_status := case when l.cstatdet in (0, 2) then 1 else 0 end;
    p_state_status := case when l.cstatdet = 0 then 1 else 0 end;
    p_period := l.tperiod;
end $$;

create view mps_history_rows as
    select h.tmsisdn, h.nhist, h.tprocess as "PROCESS", coalesce(t.tdesc, '') as "PROCESSTYPE",
           to_char(h.dprocess, 'DD/MM/YYYY HH24:MI:SS') as "PROCESSDATE", coalesce(h.cuser, '') as "PROCESSUSER"
      from mps_history h left join tem_code t on t.tkod = 'CSERVICETYPE' and t.nvalukod = h.cservicetype;

create function mps.get_history(p_msisdn varchar, p_user varchar, p_cchannel varchar, out result refcursor)
    language plpgsql as $$
begin
    open result for select * from mps_history_rows where tmsisdn = p_msisdn order by nhist;
end $$;

create function mps.delete_virtual_msisdn(in_virtual_msisdn varchar, in_user varchar, in_channel integer,
    out result integer, out out_err_msg varchar) language plpgsql as $$
begin
    delete from virtual_msisdn where tvmsisdn = in_virtual_msisdn;
    if not found then
        result := 0; out_err_msg := 'Sanal MSISDN QDB''de bulunamadı.';
        return;
    end if;
    result := 1;
end $$;

create function mps.find_product_id(p_msisdn varchar, out result integer) language sql as $$
    select coalesce((select nprd from virtual_msisdn where tvmsisdn = p_msisdn),
                    (select nprd from qdb_subscriber where tmsisdn = p_msisdn), -1)::integer
$$;

create function mps.has_active_obligatory_offer(p_msisdn varchar, out result integer) language sql as $$
    select case when exists (select 1 from mps_obligatory_offer where tmsisdn = p_msisdn and dend >= current_date)
                then 1 else 0 end
$$;

create function mps.err_log(p_lacode varchar, p_msisdn varchar, p_coprcode integer, p_errcode integer,
    p_errtext varchar, p_description varchar, p_user varchar, p_channel integer) returns void language sql as $$
    insert into mps_err_log (lacode, tmsisdn, ncoprcode, nerrcode, terrtext, tdescription, cuser, cchannel)
        values (p_lacode, p_msisdn, p_coprcode, p_errcode, p_errtext, p_description, p_user, p_channel)
$$;

create function mps.opr_log(p_lacode varchar, p_msisdn varchar, p_coprcode integer, p_oldval varchar,
    p_newval varchar, p_description varchar, p_user varchar, p_channel integer) returns void language sql as $$
    insert into mps_opr_log (lacode, tmsisdn, ncoprcode, toldval, tnewval, tdescription, cuser, cchannel)
        values (p_lacode, p_msisdn, p_coprcode, p_oldval, p_newval, p_description, p_user, p_channel)
$$;
