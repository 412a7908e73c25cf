-- Stand-in for the billing TTDE_BILLING schema: the corporate APN records (the virtual MSISDN a
-- company's paid APN is billed to), CORPORATE_APN_PKG.
create schema corporate_apn_pkg;

create table corporate_apn_pkg.corporate_apn (
    ncst           varchar(20),
    virtual_msisdn varchar(20),
    apn            integer,
    primary key (ncst, apn)
);

create function corporate_apn_pkg.get_ncst_data(p_ncst varchar, out p_virtual_msisdn varchar, out p_apn refcursor,
        out p_error_desc varchar) language plpgsql as $$
begin
    select max(virtual_msisdn) into p_virtual_msisdn from corporate_apn_pkg.corporate_apn where ncst = p_ncst;
    open p_apn for select apn::varchar as apn from corporate_apn_pkg.corporate_apn where ncst = p_ncst order by apn;
end $$;

create function corporate_apn_pkg.create_apn_data(p_ncst varchar, p_virtual_msisdn varchar, p_apn integer,
        out p_error_code integer, out p_error_desc varchar) language plpgsql as $$
begin
    if p_virtual_msisdn is null then
        p_error_code := 1;
        p_error_desc := 'Sanal MSISDN boş olamaz.';
    elsif exists (select 1 from corporate_apn_pkg.corporate_apn where ncst = p_ncst and apn = p_apn) then
        p_error_code := 1;
        p_error_desc := 'Müşterinin bu APN kaydı zaten var.';
    else
        insert into corporate_apn_pkg.corporate_apn values (p_ncst, p_virtual_msisdn, p_apn);
        p_error_code := 0;
    end if;
end $$;

create function corporate_apn_pkg.delete_apn_data(p_ncst varchar, p_apn integer,
        out p_error_code integer, out p_error_desc varchar) language plpgsql as $$
begin
    delete from corporate_apn_pkg.corporate_apn where ncst = p_ncst and apn = p_apn;
    if not found then
        p_error_code := 1;
        p_error_desc := 'Silinecek APN kaydı bulunamadı.';
    else
        p_error_code := 0;
    end if;
end $$;

insert into corporate_apn_pkg.corporate_apn values ('3303', '5444000382', 5);
