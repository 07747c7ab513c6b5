/*
 * Converts a parsed error body into the shared RequestError type.
 */
package com.oblera.login.network.json;

interface IRequestError {

    RequestError toRequestError();
}
