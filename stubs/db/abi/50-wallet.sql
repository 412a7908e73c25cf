-- Mobile wallet: a waiting wallet order of line 5449000004.
insert into abi_order_type values (380, 'Sysabex Cüzdan') on conflict do nothing;
insert into abi_order (norder, norder_type, cuser) values (380001, 380, 'tester');
insert into abi_order_product (norder, gsmno, tproduct_type) values (380001, 5449000004, 'PostPaidGsm');
