package com.dalleria.oms.auth.deregister;

/** What a sign command's key handles and username records belong to. */
interface AuthOwner {
}
