-- Stand-in for BOM.PKG_BOM_API: the descriptions of the error codes that the systems answer.
create table error_desc (
    error_code  varchar(30) primary key,
    description varchar(4000) not null
);
insert into error_desc values
    ('DBU-001', 'Hattın Depremde Bana Ulaş Servisi aboneliği zaten bulunmaktadır.'),
    ('DBU-002', 'Hattın iptal edilebilecek Depremde Bana Ulaş Servisi aboneliği bulunmamaktadır.'),
    ('DBU-003', 'Bilgilendirilecek numaralar sadece aktif Depremde Bana Ulaş Servisi aboneliği olan hatlar için tanımlanabilir.');

create schema pkg_bom_api;
-- the description of the error code; an unknown code is shown with the original code it came from
create function pkg_bom_api.get_error_desc(p_error_code varchar, p_orig_error_code varchar)
    returns varchar language sql as $$
    select coalesce((select description from error_desc where error_code = p_error_code),
                    'Hata kodu: ' || coalesce(p_orig_error_code, p_error_code))
$$;
