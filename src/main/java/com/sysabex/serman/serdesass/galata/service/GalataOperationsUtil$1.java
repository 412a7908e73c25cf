package com.sysabex.serman.serdesass.galata.service;

// synthetic class
