-- Stand-in for the CORPOPR schema: the main cover product of a company (PKG_UTIL.getMcNprdByNcst).
create schema pkg_util;

create table pkg_util.main_cover (
    ncst integer primary key,
    nprd integer
);

create function pkg_util.getmcnprdbyncst(p_ncst integer) returns integer language plpgsql as $$
declare
    v_covernprd integer;
begin
    select nprd into v_covernprd from pkg_util.main_cover where ncst = p_ncst;
    if not found then
        raise exception 'Müşterinin kapak ürünü yok: %', p_ncst;
    end if;
    return v_covernprd;
end $$;

insert into pkg_util.main_cover values (3301, 330080);
