-- Stand-in for SP2MNG's Galata package PKG_GALATA_OPERATIONS (schema pkg_galata_operations): the
-- requests Galata writes when a line uses a wrong APN name (t_galata_apn: the right APN name is
-- the apn type, status is the step the request reached) and the log of the operations on them
-- (t_galata_apn_log).
create schema pkg_galata_operations;

create table sp2mng.t_galata_apn (
    id                           serial primary key,
    wrong_apn_name               varchar(100),
    correct_apn_name             varchar(100) not null,
    msisdn                       varchar(20) not null,
    status                       varchar(10) not null,     -- 1000: written by Galata
    description                  varchar(4000),
    sms_send_date                timestamp,
    sms_response_date            timestamp,
    sms_response_message         varchar(1000),
    sms_response_status          varchar(20),
    otap_configuration_send_date timestamp,
    sms_configure_manual_date    timestamp,
    create_date                  timestamp default now(),
    modify_date                  timestamp
);
create table sp2mng.t_galata_apn_log (
    nid              serial primary key,
    logid            integer,
    oprresult        integer,
    oprresultdesc    varchar(4000),
    oprexceptiondesc varchar(4000),
    oprstartdate     timestamp,
    oprenddate       timestamp
);

-- the id of the line's latest request for the apn type
create function pkg_galata_operations.readtrxid(p_apnname varchar, p_msisdn varchar, out p_returnid integer)
language sql as $$
    select max(id) from sp2mng.t_galata_apn where correct_apn_name = p_apnname and msisdn = p_msisdn
$$;

-- the line's latest request for the apn type when it is in the status; nulls otherwise
create function pkg_galata_operations.readlastprocess(p_msisdn varchar, p_apntype varchar, p_status varchar,
    out p_id integer, out p_wrong_apn_name varchar, out p_correct_apn_name varchar, out p_description varchar,
    out p_sms_send_date timestamp, out p_sms_response_date timestamp, out p_sms_response_message varchar,
    out p_sms_response_status varchar, out p_otap_configuration_send_date timestamp,
    out p_sms_configure_manual_date timestamp, out p_create_date timestamp, out p_modify_date timestamp)
language sql as $$
    select id, wrong_apn_name, correct_apn_name, description, sms_send_date, sms_response_date, sms_response_message,
           sms_response_status, otap_configuration_send_date, sms_configure_manual_date, create_date, modify_date
      from sp2mng.t_galata_apn
     where id = pkg_galata_operations.readtrxid(p_apntype, p_msisdn) and status = p_status
$$;

-- writes the request row p_logid; return code 0, or 1 when there is no such row
create function pkg_galata_operations.savegalataapn(p_logid integer, p_wrongapnname varchar,
    p_correctapnname varchar, p_msisdn varchar, p_status varchar, p_description varchar, p_smssenddate timestamp,
    p_smsresponsedate timestamp, p_smsresponsemessage varchar, p_smsresponsestatus varchar,
    p_otapconfigurationsenddate timestamp, p_smsconfiguremanueldate timestamp,
    out p_returncode integer, out p_returndesc varchar) language plpgsql as $$
begin
    update sp2mng.t_galata_apn
       set wrong_apn_name = p_wrongapnname, correct_apn_name = p_correctapnname, msisdn = p_msisdn,
           status = p_status, description = p_description, sms_send_date = p_smssenddate,
           sms_response_date = p_smsresponsedate, sms_response_message = p_smsresponsemessage,
           sms_response_status = p_smsresponsestatus, otap_configuration_send_date = p_otapconfigurationsenddate,
           sms_configure_manual_date = p_smsconfiguremanueldate, modify_date = now()
     where id = p_logid;
    if not found then
        p_returncode := 1;
        p_returndesc := 'T_GALATA_APN kaydı bulunamadı: ' || coalesce(p_logid::varchar, 'null');
        return;
    end if;
    p_returncode := 0;
    p_returndesc := 'OK';
end $$;

-- adds a log row of request p_logid; the return code is the new row's NID
create function pkg_galata_operations.savegalataapnlog(p_logid integer, p_oprresult integer,
    p_oprresultdesc varchar, p_oprexceptiondesc varchar, p_oprstartdate timestamp, p_oprenddate timestamp,
    out p_returncode integer, out p_returndesc varchar) language sql as $$
    insert into sp2mng.t_galata_apn_log (logid, oprresult, oprresultdesc, oprexceptiondesc, oprstartdate, oprenddate)
        values (p_logid, p_oprresult, p_oprresultdesc, p_oprexceptiondesc, p_oprstartdate, p_oprenddate)
        returning nid, 'OK'::varchar
$$;

-- requests for the sample lines (none for 5450000004)
insert into sp2mng.t_galata_apn (wrong_apn_name, correct_apn_name, msisdn, status, description) values
    ('internet.yanlis', 'internet', '5450000001', '1000', 'Galata request'),
    ('internet.yanlis', 'internet', '5450000002', '1000', 'Galata request'),
    ('internet.yanlis', 'internet', '5450000003', '1000', 'Galata request'),
    ('internet.yanlis', 'internet', '5450000011', '1000', 'Galata request'),
    ('wap.yanlis', 'wap', '5450000002', '1000', 'Galata request');
