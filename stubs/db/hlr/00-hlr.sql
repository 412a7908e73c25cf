-- Stand-in for the network's call forwarding data (the supplementary services the HLR holds for
-- each line): one forwarding per line and forward type (CALL_FORWARD_REASON code of the CRM).
create table call_forward (
    msisdn           varchar(20) not null,
    forward_type     varchar(6) not null,
    forwarded_msisdn varchar(20) not null,
    primary key (msisdn, forward_type)
);

insert into call_forward values ('5443200000', '1', '5301234567');
