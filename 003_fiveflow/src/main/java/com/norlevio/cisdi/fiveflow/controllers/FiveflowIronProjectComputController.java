/*
 * Declares a lazily created REST controller with no handler methods, mapped under
 * /api/fiveflow/ironandenergy/analyze.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Lazy(true)
@RestController
@RequestMapping(path = "/api/fiveflow/ironandenergy/analyze")
public class FiveflowIronProjectComputController {
}
